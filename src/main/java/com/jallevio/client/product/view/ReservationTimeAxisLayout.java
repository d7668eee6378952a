/*
 * Shows a reservation sale label next to its time text. Both text views are inflated from one
 * layout during construction. Each setText overload writes into a different view, and setTextColor
 * colours both. The two constructors both take an AttributeSet, so the view is meant to come from
 * XML inflation.
 */
package com.jallevio.client.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jallevio.client.product.R;

public class ReservationTimeAxisLayout extends LinearLayout {

    private TextView saleTv,saleTimeTv;

    public ReservationTimeAxisLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReservationTimeAxisLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){

        inflate(getContext(),R.layout.reservation_time_axis_text,this);

        saleTv = findViewById(R.id.reservation_sale_tv);
        saleTimeTv = findViewById(R.id.reservation_sale_time_tv);

    }

    /**
     * An int argument selects this overload and is taken as a string resource for the label.
     * Passing a String instead goes to the time view.
     */
    public void setText(int resourceId){
        saleTv.setText(resourceId);
    }
    public void setText(String text){
        saleTimeTv.setText(text);
    }
    /**
     * Expects a color resource id rather than a color value, and resolves it through getResources.
     */
    public void setTextColor(int colorResourceId){
        saleTv.setTextColor(getResources().getColor(colorResourceId));
        saleTimeTv.setTextColor(getResources().getColor(colorResourceId));
    }
}

/*
 * Shows answer options as single-choice text items and remembers the option code of the one the
 * user picked. Each bind sets an item's text and styles it as selected or not by comparing its
 * option code with mAnswerCode, then records its TextView in mItems. A click walks every recorded
 * TextView and restyles them so only the clicked one looks selected. It also stores that option's
 * code, which getAnswerCode then returns.
 */
package com.jallevio.client.discover_new.view.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallevio.client.discover_new.R;
import com.jallevio.client.discover_new.entities.OptionInfo;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter {
    private List<OptionInfo> mContents = new ArrayList<>();
    /**
     * Every TextView passed through onBindViewHolder, appended once per bind; the click handler
     * restyles each entry in it.
     */
    private List<TextView> mItems = new ArrayList<>();
    /**
     * Code of the chosen option; it stays null until the first click, since only the click handler
     * assigns it.
     */
    private String mAnswerCode;

    public String getAnswerCode(){
        return mAnswerCode;
    }

    @Override
    public int getItemCount() {
        return mContents.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AnswerItemViewHolder realHolder = null;
        if(holder instanceof AnswerItemViewHolder){
            realHolder = (AnswerItemViewHolder) holder;
        }
        if(realHolder == null){
            return;
        }
        final OptionInfo optionInfo = mContents.get(position);
        realHolder.mQuestionItem.setText(optionInfo.getOptionName());
        // The null check leaves every row unselected before any pick, and a rebound row whose code
        // matches keeps the selected look.
        boolean selected = mAnswerCode != null && mAnswerCode.equals(optionInfo.getOptionCode());
        realHolder.mQuestionItem.setBackgroundResource(selected ? R.drawable.question_item_selected_gb : R.drawable.question_item_gb);
        realHolder.mQuestionItem.setTextColor(Color.parseColor(selected ? "#CD2325" : "#a0000000"));
        realHolder.mQuestionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Identity comparison with the clicked view decides which row turns selected;
                // every other recorded TextView is reset to the unselected background and color.
                for(int i = 0;i < mItems.size();i++) {
                    TextView tv =  mItems.get(i);
                    String colorCode = "#a0000000";
                    if (v == tv) {
                        colorCode = "#CD2325";
                        mAnswerCode = optionInfo.getOptionCode();
                        tv.setBackgroundResource(R.drawable.question_item_selected_gb);
                    }else{
                        tv.setBackgroundResource(R.drawable.question_item_gb);
                    }
                    tv.setTextColor(Color.parseColor(colorCode));
                }

            }
        });
        mItems.add(realHolder.mQuestionItem);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_question,parent,false);
        return new AnswerItemViewHolder(rootView);
    }

    /**
     * Swaps in the caller's list and redraws all rows; mAnswerCode is kept, so an option in the
     * new list with the same code shows as selected.
     */
    public void setContents(List<OptionInfo> contents) {
        mContents = contents;
        notifyDataSetChanged();
    }

    public static class AnswerItemViewHolder extends RecyclerView.ViewHolder{
        private TextView mQuestionItem;

        public AnswerItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mQuestionItem = (TextView) itemView.findViewById(R.id.answer_adapter_item);
        }


    }
}

package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.ConsultationInfo;
import com.jallevio.client.product.R;

import java.util.List;

/**
 * The purchase consultation list's rows: the question and, once given, the shop's answer. Written
 * from its caller (PurchaseConsultationFragment), which appends later pages to the list.
 */
public class ConsultationAdapter extends RowListAdapter<ConsultationInfo> {
    public ConsultationAdapter(Context context, List<ConsultationInfo> consultations) {
        super(context, consultations, R.layout.purchase_consultation_item);
    }

    @Override
    protected void bindRow(View row, ConsultationInfo consultation) {
        ((TextView) row.findViewById(R.id.consultation_question)).setText(consultation.getContent());
        TextView answer = row.findViewById(R.id.consultation_answer);
        answer.setVisibility(TextUtils.isEmpty(consultation.getAnswer()) ? View.GONE : View.VISIBLE);
        answer.setText(consultation.getAnswer());
    }
}

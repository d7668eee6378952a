package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.FrequentyQuestions;
import com.jallevio.client.product.R;

import java.util.List;

/**
 * The frequent questions of a product with their replies. Written from its caller
 * (PurchaseConsultationFragment), which appends later pages to the list.
 */
public class FrequentQuestionAdapter extends RowListAdapter<FrequentyQuestions> {
    public FrequentQuestionAdapter(Context context, List<FrequentyQuestions> questions) {
        super(context, questions, R.layout.purchase_consultation_item);
    }

    @Override
    protected void bindRow(View row, FrequentyQuestions question) {
        ((TextView) row.findViewById(R.id.consultation_question)).setText(question.getQuestion());
        TextView reply = row.findViewById(R.id.consultation_answer);
        reply.setVisibility(View.VISIBLE);
        reply.setText(question.getReply());
    }
}

/*
 * Shows a question's options as a single-choice list and remembers the code of the option last
 * tapped. setContents replaces the option list and redraws. Each bind sets a row's text and click
 * listener and appends that row's TextView to mItems. A click walks mItems, marking the tapped
 * view selected and every other recorded view unselected. getAnswerCode returns the chosen code,
 * or null until a row has been tapped.
 */
package com.jallevio.client.discovernew.view.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallevio.client.discovernew.R;
import com.jallevio.client.discovernew.entities.OptionInfo;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter {
    //当前答案编码
    private String mAnswerCode;

    /**
     * Starts empty, so getItemCount is 0 before setContents is called.
     */
    private List<OptionInfo> mContents = new ArrayList<>();

    /**
     * Every TextView bound so far, in bind order. A click restyles all of them, which keeps the
     * highlight on one row only. Views are appended on every bind and this class never removes
     * them.
     */
    private List<TextView> mItems = new ArrayList<>();

    public String getAnswerCode() {
        return mAnswerCode;
    }

    @Override
    public int getItemCount() {
        return mContents.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only AnswerItemViewHolder rows are bound; any other holder is returned untouched.
        AnswerItemViewHolder answerItemViewHolder = null;
        if (holder instanceof AnswerItemViewHolder) {
            answerItemViewHolder = (AnswerItemViewHolder) holder;
        }
        if (null == answerItemViewHolder) {
            return;
        }
        final OptionInfo option = mContents.get(position);
        answerItemViewHolder.mQuestionItem.setText(option.getOptionName());
        boolean selected = mAnswerCode != null && mAnswerCode.equals(option.getOptionCode());
        answerItemViewHolder.mQuestionItem.setBackgroundResource(selected ? R.drawable.question_item_selected_gb : R.drawable.question_item_gb);
        answerItemViewHolder.mQuestionItem.setTextColor(Color.parseColor(selected ? "#CD2325" : "#a0000000"));
        answerItemViewHolder.mQuestionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares each recorded view to the clicked one by identity. The match stores its
                // option code and gets the selected background and colour; all others get the
                // normal style. With three rows, tapping the second stores that option's code and
                // resets rows one and three.
                for (int i = 0; i < mItems.size(); i++) {
                    TextView dbItemView = mItems.get(i);
                    if (v == dbItemView) {
                        //记录被选答案
                        mAnswerCode = option.getOptionCode();
                        dbItemView.setBackgroundResource(R.drawable.question_item_selected_gb);
                        dbItemView.setTextColor(Color.parseColor("#CD2325"));
                    } else {
                        dbItemView.setBackgroundResource(R.drawable.question_item_gb);
                        dbItemView.setTextColor(Color.parseColor("#a0000000"));
                    }
                }
            }
        });
        // Recorded after the listener is set, so later clicks on any row can restyle this one.
        mItems.add(answerItemViewHolder.mQuestionItem);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.adapter_question, parent, false);
        return new AnswerItemViewHolder(view);
    }

    public void setContents(List<OptionInfo> contents) {
        // Keeps the caller's list itself, not a copy, and rebinds every row, which appends the
        // visible rows to mItems again.
        mContents = contents;
        notifyDataSetChanged();
    }

    public static class AnswerItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mQuestionItem;

        public AnswerItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // The single TextView that shows the option name and receives taps.
            mQuestionItem = itemView.findViewById(R.id.answer_adapter_item);
        }
    }
}

/*
 * Lets the user set a count and check tags in a list of VoucherTag entries, starting from a given
 * count and tag ids. onCreate builds the list and bottom bar, then bindSelection restores the
 * count and checks rows whose tagId matches a preselected id. Both the confirm button and a cancel
 * of the dialog report getCount and getSelectedTags through TagCallback.onConfirm, so a result is
 * produced either way.
 */
package com.lorsatec.business.ui.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.lorsatec.business.R;
import com.lorsatec.business.ui.view.DialogBottomBar;
import com.lorsatec.business.ui.view.adapter.TagListAdapter;
import com.lorsatec.b.a.voucher.model.VoucherTag;
import com.lorsatec.common.util.DateValidator;
import com.lorsatec.common.util.StringJoiner;

import java.util.List;

public class TagAdvancedDialog extends BaseDialog {
    private Context context;

    private ListView tagList;
    private TagListAdapter adapter;
    private EditText countInput;

    private long count;
    /**
     * Raw list whose elements are cast to VoucherTag. Its indexes are used as list row positions.
     */
    private List tags;
    private String[] selectedTags;
    TagCallback callback;

    public TagAdvancedDialog(Context context, long count, List tags, String[] selectedTags, TagCallback callback) {
        super(context);
        this.context = context;
        this.count = count;
        this.tags = tags;
        this.selectedTags = selectedTags;
        this.callback = callback;
        // Outside touches cannot cancel it, so cancels arrive only through back or cancel().
        setCanceledOnTouchOutside(false);
    }

    private void initViews() {
        countInput = (EditText) findViewById(R.id.count);
        adapter = new TagListAdapter(context, tags);
        tagList = (ListView) findViewById(R.id.tag_list);
        tagList.setAdapter(adapter);

        DialogBottomBar bottomBar = (DialogBottomBar) findViewById(R.id.dlg_bottom);
        bottomBar.setDialogConfirmListener(new TagConfirmListener(this));
        // A dialog cancel reaches TagCancelListener, which reports the same values as confirm.
        setOnCancelListener(new TagCancelListener(this));
    }

    private void bindSelection() {
        countInput.setText(String.valueOf(count));
        // Puts the cursor after the count's digits.
        countInput.setSelection(countInput.getText().toString().length());

        // A null or empty selection leaves every row unchecked.
        if (selectedTags == null || selectedTags.length <= 0) {
            return;
        }

        for (String tagId : selectedTags) {
            if (DateValidator.isEmpty(tagId)) {
                continue;
            }

            // Linear search for each preselected id. Only the first row with a matching tagId is
            // checked, and ids absent from the list are skipped.
            for (int i = 0; i < tags.size(); ++i) {
                VoucherTag tag = (VoucherTag) tags.get(i);
                if (tag.tagId.equals(tagId)) {
                    tagList.setItemChecked(i, true);
                    break;
                }
            }
        }
    }

    /**
     * A cleared count field counts as 0.
     */
    final long getCount() {
        String text = countInput.getText().toString();
        // Text that DateValidator.isEmpty accepts yields 0. Otherwise Long.parseLong runs and
        // throws NumberFormatException on non-numeric text.
        return DateValidator.isEmpty(text) ? 0 : Long.parseLong(text);
    }

    final String[] getSelectedTags() {
        StringJoiner joiner = new StringJoiner();
        // getCheckedItemIds returns ids only when the adapter reports stable ids. Each id is then
        // cast to int and used as an index into tags.
        long[] checkedPositions = tagList.getCheckedItemIds();
        for (long pos : checkedPositions) {
            VoucherTag tag = (VoucherTag) tags.get((int)pos);
            joiner.add(tag.tagId);
        }

        return joiner.toArray();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tag_advanced);
        initViews();
        bindSelection();
    }
}

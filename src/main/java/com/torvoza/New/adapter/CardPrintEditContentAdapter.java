/*
 * Shows one row for each element of a single card. A row holds the element's title, its content as
 * both hint and text of an EditText, and a switch. Every bind turns editing off, and flipping the
 * switch makes the field focusable or not focusable again. Tapping a row passes that element and
 * its index to the listener. Nothing here writes typed text back to the element.
 */
package com.torvoza.New.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvoza.New.api.CardPrintBean;
import com.torvoza.New.api.ElementModelsBean;
import com.torvoza.New.view.SwitchButton;
import com.torvoza.btprinter.R;

public class CardPrintEditContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Each bind and getItemCount read this card's element list directly, so changes to the list
     * appear only after a notify call.
     */
    private final CardPrintBean mCardPrintBean;
    private onItemOnClickListen mOnItemOnClick;


    public CardPrintEditContentAdapter(Context context, CardPrintBean mCardPrintBean, onItemOnClickListen mOnItemOnClick) {
        this.mCardPrintBean = mCardPrintBean;
        this.context = context;
        this.mOnItemOnClick = mOnItemOnClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

            View view = inflater.inflate(R.layout.item_layout_print_edit_content, parent, false);
            return new NormalHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final NormalHolder holder = (NormalHolder) viewHolder;
        // Debug output of each bound position and title.
        Log.d("devlog", "" + position);
        Log.d("devlog", "" +mCardPrintBean.getElementModels().get(position).getTitle());
        holder.nameTv.setText(mCardPrintBean.getElementModels().get(position).getTitle());
        holder.contentEt.setHint(mCardPrintBean.getElementModels().get(position).getContent());
        // The text is set after the hint, so the hint shows only once the user clears the field.
        holder.contentEt.setText(mCardPrintBean.getElementModels().get(position).getContent());
        // The field starts read-only and the switch off. The row's switch turns editing on and off.
        holder.contentEt.setFocusable(false);
        holder.contentEt.setFocusableInTouchMode(false);
        // Resetting on every bind keeps a recycled row from carrying over the last row's switch
        // state. The reset happens before the new listener is attached.
        holder.switch_button.setChecked(false);

        // The tag keeps the position from bind time, and the click handler reads it back. A tag of
        // 3 sends element 3 and index 3.
        holder.itemLayoutLL.setTag(position);
        holder.itemLayoutLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any failure, such as a null listener or an index no longer in the list, is
                // caught and ignored, so the tap does nothing.
                try {
                    mOnItemOnClick.onItemOnClick(mCardPrintBean.getElementModels().get(Integer.valueOf(v.getTag().toString())), Integer.valueOf(v.getTag().toString()));
                }catch (Exception e){

                }
            }
        });

        holder.switch_button.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // On makes the field focusable, including by touch, so it can be edited. Off
                // removes that.
                holder.contentEt.setFocusable(isChecked);
                holder.contentEt.setFocusableInTouchMode(isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per element of the card.
        return mCardPrintBean.getElementModels().size();
    }

    class NormalHolder extends RecyclerView.ViewHolder {

        TextView nameTv = null;
        EditText contentEt = null;
        SwitchButton switch_button = null;
        LinearLayout itemLayoutLL = null;
        public NormalHolder(View view) {
            super(view);
            nameTv = view.findViewById(R.id.nameTv);
            contentEt = view.findViewById(R.id.contentEt);
            switch_button = view.findViewById(R.id.switch_button);
            itemLayoutLL = view.findViewById(R.id.itemLayoutLL);

        }
    }

    public interface onItemOnClickListen{

        public void onItemOnClick(ElementModelsBean mElementModels, int position);
    }
}

/*
 * Lists saved card designs in a RecyclerView. Each row shows an image, a title, lock text and a
 * time, with swipe actions for delete and re-edit. The adapter works on the list object passed in,
 * so a delete changes the caller's data, and the whole list is then written back as JSON to the
 * default SharedPreferences. Each row's swipe layout is bound through a ViewBinderHelper keyed by
 * the card's time string, with setOpenOnlyOne enabled. The host can carry that swipe state across
 * recreation with saveStates and restoreStates. Tapping the front of a row passes the card and its
 * position to the listener.
 */
package com.torvoza.New.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvoza.New.activity.CardPrintEditActivity;
import com.torvoza.New.api.CardPrintBean;
import com.torvoza.New.api.CardPrintListBean;
import com.torvoza.New.utils.BSConstant;
import com.torvoza.btprinter.R;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

public class CardPrintAdapter extends RecyclerView.Adapter {

    private Context mContext;

    private LayoutInflater mInflater;

    private onItemOnClickListen mOnItemOnClick;

    /**
     * The caller's object, not a copy. Deletes made here change it. onBindViewHolder returns early
     * when it is null.
     */
    private CardPrintListBean cardPrintListBean;
    /**
     * Holds swipe state per row key. Keys come from getCurrTime, so two cards with the same time
     * string share one key.
     */
    private final ViewBinderHelper binderHelper = new ViewBinderHelper();

    public CardPrintAdapter(Context mContext, CardPrintListBean cardPrintListBean, onItemOnClickListen mOnItemOnClick) {
        this.mContext = mContext;
        this.cardPrintListBean = cardPrintListBean;
        this.mOnItemOnClick = mOnItemOnClick;
        mInflater = LayoutInflater.from(mContext);
        binderHelper.setOpenOnlyOne(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View mRootView = mInflater.inflate(R.layout.item_layout_card_print_list_model, parent, false);
        return new ViewHolder(mRootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder mViewHolder = (ViewHolder) holder;
        // A position outside the current list leaves the row showing whatever it held before.
        if (cardPrintListBean == null || position < 0 || position >= cardPrintListBean.getCardPrintListBean().size()){
            return;
        }

        final CardPrintBean mCardPrintBean = cardPrintListBean.getCardPrintListBean().get(position);
        // Binding by key lets the helper restore a row's open or closed state when a recycled view
        // shows the same card again.
        binderHelper.bind(mViewHolder.swipeLayout, mCardPrintBean.getCurrTime());

        mViewHolder.bind(mCardPrintBean, position);
    }

    @Override
    public int getItemCount() {
        // A null inner list counts as empty.
        if (cardPrintListBean.getCardPrintListBean() == null){
            return 0;
        }
        return cardPrintListBean.getCardPrintListBean().size();
    }

    /**
     * The host calls these from its own save and restore so that swipe positions survive
     * recreation.
     */
    public void saveStates(Bundle outState) {
        binderHelper.saveStates(outState);
    }

    public void restoreStates(Bundle inState) {
        binderHelper.restoreStates(inState);
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        private SwipeRevealLayout swipeLayout;
        private View frontLayout;
        private View deleteTv;
        private View reEditTv;

        private ImageView cardPrintIconIv = null;
        private TextView nameTv = null;
        private TextView sizeTv = null;
        private TextView timeTv = null;

        public ViewHolder(View view) {
            super(view);
            swipeLayout = view.findViewById(R.id.swipe_layout);
            frontLayout = view.findViewById(R.id.front_layout);
            deleteTv = view.findViewById(R.id.deleteTv);
            reEditTv = view.findViewById(R.id.reEditTv);

            cardPrintIconIv = view.findViewById(R.id.cardPrintIconIv);
            nameTv = view.findViewById(R.id.nameTv);
            sizeTv = view.findViewById(R.id.sizeTv);
            timeTv = view.findViewById(R.id.timeTv);

        }

        /**
         * Runs on every bind and replaces the previous listeners, so a recycled view acts on its
         * new row.
         */
        public void bind(final CardPrintBean mCardPrintBean, final int position){

            deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting edits the shared list, rewrites the whole list as JSON under
                    // CARD_PRINT_INFO in default preferences, then notifies the adapter. A row
                    // already being removed has no position and is left alone.
                    int adapterPosition = getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Removing index 2 from five cards leaves four, and the last two move down one
                    // place. notifyItemRemoved then updates only that row.
                    cardPrintListBean.getCardPrintListBean().remove(adapterPosition);
                    String cardPrintInfo = new Gson().toJson(cardPrintListBean);
                    // apply writes in the background. The saved JSON is the whole list object
                    // after the removal.
                    PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString(BSConstant.CARD_PRINT_INFO, cardPrintInfo).apply();
                    notifyItemRemoved(adapterPosition);
                }
            });

            reEditTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chosen card and its place in the list go to the editor, which shows the
                    // card and replaces this entry when saved.
                    int adapterPosition = getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // This putExtra overload requires the card to be Parcelable or Serializable.
                    // The index is read at click time, so it matches the list as it is now.
                    mContext.startActivity(new Intent(mContext, CardPrintEditActivity.class)
                            .putExtra(BSConstant.IMAGE_PATH, cardPrintListBean.getCardPrintListBean().get(adapterPosition))
                            .putExtra("position", adapterPosition));
                }
            });

            // These lines use the position given to bind, not the adapter position, so the row
            // shows the list as it was at this bind.
            Glide.with(mContext).load(cardPrintListBean.getCardPrintListBean().get(position).getImage()).into(cardPrintIconIv);
            nameTv.setText(cardPrintListBean.getCardPrintListBean().get(position).getTitle());
            sizeTv.setText(cardPrintListBean.getCardPrintListBean().get(position).getLock());
            timeTv.setText(cardPrintListBean.getCardPrintListBean().get(position).getCurrTime());

            frontLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional. The position is read at click time and can be
                    // NO_POSITION (-1) while the row is being removed.
                    if (mOnItemOnClick != null){
                        mOnItemOnClick.onItemOnClick(mCardPrintBean, getAdapterPosition());
                    }
                }
            });
        }
    }

    public interface onItemOnClickListen{

        public void onItemOnClick(CardPrintBean mCardPrintBean, int position);
    }
}

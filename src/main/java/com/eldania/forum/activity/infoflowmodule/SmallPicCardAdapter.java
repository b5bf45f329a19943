/*
 * Binds a list of small-picture cards into a RecyclerView, each with an image, title, description
 * and an optional corner badge. setItems replaces the list along with the image side and channel
 * id, then refreshes every row; onBindViewHolder reads those shared fields for each row. Clicking
 * a card opens its target. For the two badge kinds that disappear once seen, a successful open
 * also marks the item clicked, zeroes its subscript and rebinds that row so the badge goes away.
 * Each bind ends by moving the image to the start or end of the row, as imagePosition says.
 */
package com.eldania.forum.activity.infoflowmodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldania.forum.R;
import com.eldania.forum.base.BaseRecyclerViewAdapterHelper.BaseViewHolder;
import com.eldania.forum.entity.infoflowmodule.InfoFlowSmallPicCardEntity;

import lib.common.image.ImageLoader;
import lib.base.app.util.AppUtils;
import lib.base.app.util.ItemClickRecorder;
import lib.base.app.util.StatisticsUtils;

import java.util.ArrayList;
import java.util.List;

public class SmallPicCardAdapter extends RecyclerView.Adapter<SmallPicCardAdapter.SmallPicCardViewHolder> {
    /**
     * Owned by the adapter: setItems copies entries into it rather than keeping the caller's list.
     */
    public List<InfoFlowSmallPicCardEntity.ItemsBean> items = new ArrayList<>();
    public Context context;
    /**
     * 1 puts the image at the row's start; any other value puts it at the end (see updateLayout).
     */
    public int imagePosition;
    public int channelId;

    public SmallPicCardAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Counts zero if the public list has been set to null from outside.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SmallPicCardViewHolder holder, int position) {
        final InfoFlowSmallPicCardEntity.ItemsBean item = items.get(position);

        ImageLoader.loadImage(holder.mainImage, item.getIcon(), 400, 400);

        holder.titleView.setText(item.getTitle());
        holder.descView.setText(item.getDesc());

        // Every branch sets the visibility of both badge views, because holders are recycled and
        // would otherwise keep the badge of the item they last showed. Kinds 1 and 4 hide their
        // badge once the item id is marked clicked. Kinds 2 and 3 always show an image badge, from
        // a bundled resource or from the item's icon URL. Kind 0 and unknown values show none.
        switch (item.getSubscript()) {
            case 0:
                holder.subscriptImage.setVisibility(View.GONE);
                holder.subscriptText.setVisibility(View.GONE);
                break;
            case 1:
                if (AppUtils.isItemClicked(item.getId())) {
                    holder.subscriptImage.setVisibility(View.GONE);
                } else {
                    holder.subscriptImage.setVisibility(View.VISIBLE);
                    ImageLoader.loadResource(context, holder.subscriptImage,
                        R.mipmap.icon_subscript_latest_green);
                }
                holder.subscriptText.setVisibility(View.GONE);
                break;
            case 2:
                holder.subscriptImage.setVisibility(View.VISIBLE);
                ImageLoader.loadResource(context, holder.subscriptImage,
                    R.mipmap.icon_subscript_most_popular_red);
                holder.subscriptText.setVisibility(View.GONE);
                break;
            case 3:
                holder.subscriptImage.setVisibility(View.VISIBLE);
                ImageLoader.loadIconImage(holder.subscriptImage, item.getSubscript_icon(), 400, 400);
                holder.subscriptText.setVisibility(View.GONE);
                break;
            case 4:
                if (AppUtils.isItemClicked(item.getId())) {
                    holder.subscriptText.setVisibility(View.GONE);
                } else {
                    holder.subscriptText.setVisibility(View.VISIBLE);
                    holder.subscriptText.setText(item.getSubscript_content());
                }
                holder.subscriptImage.setVisibility(View.GONE);
                break;
            default:
                holder.subscriptImage.setVisibility(View.GONE);
                holder.subscriptText.setVisibility(View.GONE);
                break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rapid second tap does nothing at all, not even the recording and tracking
                // below.
                if (AppUtils.isFastDoubleClick()) {
                    return;
                }
                // Only a zero result from openDirect clears a badge, and only for kinds 1 and 4.
                // For example, an item with subscript 4 that opens with result 0 is marked
                // clicked, set to 0 and rebound, so case 0 hides its text badge; an item with
                // subscript 2 keeps its badge.
                if (AppUtils.openDirect(context, item.getDirect(), item.getNeed_login()) == 0
                        && (item.getSubscript() == 1 || item.getSubscript() == 4)) {
                    AppUtils.markItemClicked(item.getId());
                    item.setSubscript(0);
                    notifyItemChanged(position);
                }
                // Recording and click tracking run on every tap that is not a fast double click,
                // whatever openDirect returned.
                ItemClickRecorder.getInstance().record(item.getId());
                StatisticsUtils.trackClick(
                    2042,
                    0,
                    channelId, item.getId());
            }
        });

        // Runs on every bind because the layout params belong to the recycled views, not to the
        // item.
        holder.updateLayout(imagePosition);
    }

    @NonNull
    @Override
    public SmallPicCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SmallPicCardViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_small_pic_card, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        return 1032;
    }

    /**
     * Clears before copying, so passing the same data twice does not duplicate rows. A null list
     * makes addAll throw after the old rows are already cleared.
     */
    public void setItems(List<InfoFlowSmallPicCardEntity.ItemsBean> items, int imagePosition, int channelId) {
        this.items.clear();
        this.items.addAll(items);

        this.imagePosition = imagePosition;
        this.channelId = channelId;

        notifyDataSetChanged();
    }

    public class SmallPicCardViewHolder extends BaseViewHolder {
        public TextView titleView;
        public TextView descView;
        public LinearLayout textPart;
        public ConstraintLayout imagePart;
        public SimpleDraweeView mainImage;
        public SimpleDraweeView subscriptImage;
        public TextView subscriptText;

        public SmallPicCardViewHolder(View view) {
            super(view);
            titleView = (TextView) getView(R.id.tv_title);
            descView = (TextView) getView(R.id.tv_description);
            textPart = (LinearLayout) getView(R.id.ll_text_part);
            mainImage = (SimpleDraweeView) getView(R.id.sdv_main);
            RelativeLayout subscriptLayout = (RelativeLayout) getView(R.id.rl_subscript);
            subscriptImage = (SimpleDraweeView) getView(R.id.sdv_subscript);
            subscriptText = (TextView) getView(R.id.tv_subscript);
            imagePart = (ConstraintLayout) getView(R.id.cl_image_part);
        }

        /**
         * 修改子控件布局，实现图片的靠左或者靠右
         *
         * @param imagePosition
         */
        public final void updateLayout(int imagePosition) {
            // Both parts are children of a RelativeLayout, so their params can be cast and their
            // rules edited in place.
            RelativeLayout.LayoutParams imageLp = (RelativeLayout.LayoutParams) imagePart.getLayoutParams();
            RelativeLayout.LayoutParams textLp = (RelativeLayout.LayoutParams) textPart.getLayoutParams();

            // Each branch removes the rule the other branch adds; without that, a recycled row
            // switched from one side to the other would carry both parent-start and parent-end
            // rules. With 1, the text sits right of the image with an 8dp gap. Otherwise the text
            // is pinned to the start with no margin and the image takes the end. setLayoutParams
            // is called after each edit so the new rules take effect.
            if (imagePosition == 1) {
                imageLp.addRule(RelativeLayout.ALIGN_PARENT_START);
                imageLp.removeRule(RelativeLayout.ALIGN_PARENT_END);
                imagePart.setLayoutParams(imageLp);

                textLp.addRule(RelativeLayout.RIGHT_OF, R.id.cl_image_part);
                textLp.setMargins(AppUtils.dp2px(context, 8.0F), 0, 0, 0);
                textLp.removeRule(RelativeLayout.ALIGN_PARENT_START);
                textPart.setLayoutParams(textLp);

            } else {
                imageLp.addRule(RelativeLayout.ALIGN_PARENT_END);
                imageLp.removeRule(RelativeLayout.ALIGN_PARENT_START);
                imagePart.setLayoutParams(imageLp);

                textLp.addRule(RelativeLayout.ALIGN_PARENT_START);
                textLp.removeRule(RelativeLayout.RIGHT_OF);
                textLp.setMargins(0, 0, 0, 0);
                textPart.setLayoutParams(textLp);
            }
        }
    }
}

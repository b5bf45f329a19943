/*
 * Binds one post entity from an info flow into a reused list row: author avatar, name, time and
 * tags, post text with an expand/collapse state, like avatars, up to four reply previews, address,
 * ad label, red-packet icon, and either a video cover or an image grid. bindData is the entry
 * point and calls the set* helpers in turn. Each helper looks up its views by id through the base
 * holder and returns the holder so calls can be chained. Because rows are reused, most branches
 * set a view's visibility in both cases. The entity's is_ad flag decides whether taps open a user
 * or post, or follow the ad's target and send a tracking event.
 */
package com.eldania.forum.activity.infoflowmodule.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrofen.base.BaseView;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowPaiEntity;
import com.cyrofen.base.entity.pai.TopicEntity;
import com.cyrofen.base.wedgit.LayerIconsAvatar;
import com.cyrofen.base.wedgit.UserLevelLayout;
import com.cyrofen.base.wedgit.YcNineImageLayout.YcImageview;
import com.cyrofen.base.wedgit.YcNineImageLayout.YcNineGridView;
import com.cyrofen.qfui.recycleview.adapter.BaseViewHolder;
import com.cyrofen.qfui.rlayout.RImageView;
import com.cyrofen.skinlibrary.helper.ConfigHelper;
import com.wangjing.expandablelayout.ExpandableTextview;
import com.eldania.forum.R;
import com.eldania.forum.activity.My.PersonHomeActivity;
import com.eldania.forum.activity.Pai.PaiLikeListActivity;
import com.eldania.forum.activity.Pai.Pai_NearDynamicActivity;

import lib.app.forum.module.infoflow.listener.CommentClickListener;
import lib.app.forum.module.infoflow.listener.CopyLongClickListener;
import lib.app.forum.module.infoflow.listener.LikeClickListener;
import lib.app.forum.module.infoflow.listener.ReplyClickListener;
import lib.app.forum.module.infoflow.listener.ShareClickListener;
import lib.app.forum.module.infoflow.listener.ViewAllRepliesClickListener;
import lib.app.forum.util.ImageUrlUtils;
import lib.app.forum.util.JumpUtils;
import lib.app.forum.widget.dialog.ReplyOperationDialog;
import lib.app.forum.widget.dialog.WebDialogFragment;
import lib.base.core.util.AvatarLoader;
import lib.base.core.util.SpanUtils;
import lib.base.core.util.StatisticsUtils;
import lib.base.core.widget.drawable.AdLabelDrawable;
import lib.image.loader.ImageLoader;
import lib.image.loader.ImageOptions;
import lib.tools.common.ClickUtils;
import lib.tools.common.DensityUtils;
import lib.tools.common.ResourceUtils;
import lib.tools.common.StringUtils;
import lib.tools.common.graphics.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

public class InfoFlowPaiViewHolder extends BaseViewHolder {
    private static final String TAG = "InfoFlowPaiViewHolder";

    /**
     * Built on the first ad bind of this holder. Later ad binds reuse it and only reset its label.
     */
    private AdLabelDrawable adDrawable;

    public InfoFlowPaiViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * dataindex is the item's position and serves as the key into stateArray for the text's
     * expanded state. clickListener reaches only the ad label popup, which is attached only when
     * is_ad is 1 and show_ad is above zero.
     */
    public void bindData(final Context context, final InfoFlowPaiEntity entity, int dataindex, FragmentManager fragmentManager, RecyclerView.Adapter adapter, WebDialogFragment.OnActionListener listener, SparseBooleanArray stateArray, BaseView.OnAdCloseListener clickListener) {
        //头像
        ((LayerIconsAvatar) getView(R.id.la_avatar)).setAvatar(entity.getAvatar(), entity.getBadges(), view -> {
            // For non-ads, tapping the avatar opens the author's home page with the uid passed as
            // a string extra. For any other is_ad value, the tap follows the ad's store page.
            if (entity.getIs_ad() == 0) {
                Intent intent = new Intent(context, PersonHomeActivity.class);
                intent.putExtra("uid", entity.getUser_id() + "");
                context.startActivity(intent);
            } else {
                JumpUtils.jumpByDirect(context, entity.getStore_page(), false);
            }
        });
        setText(R.id.tv_name, entity.getNickname());
        setText(R.id.tv_time, entity.getCreated_at());
        //标签
        UserLevelLayout view = getView(R.id.level_view);
        view.setUserTags(entity.getUser_tags());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        // The tag row gets a 2dp top margin when the nickname contains emoji and 0dp otherwise.
        // Both cases are set because the layout params belong to a reused view.
        if (StringUtils.containsEmoji(entity.getNickname())) {
            layoutParams.topMargin = DensityUtils.dp2px(context, 2);
        } else {
            layoutParams.topMargin = DensityUtils.dp2px(context, 0);
        }
        setOnClickListener(R.id.ll_below, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new WebDialogFragment(context, entity, listener).show();
            }
        });
        //点赞
        setLikeIcon(context, R.id.img_zan, entity.getIs_liked());//点赞icon
        setLikeAvatars(context, entity.getLike_num(), entity.getId(), entity.getLikes());//点赞头像
        //回复
        setReplies(context, entity.getReply_num(), entity, fragmentManager, adapter);
        //判断是否显示"全文"按键
        setExpandableText(context, stateArray, dataindex, R.id.expand_text_view, R.id.expandable_text, entity.getContent(), entity.getTags(), entity.getUser_id(), entity.getModule_from());
        //跳转到详情
        setOnClickListener(R.id.expandable_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ads (is_ad 1) jump by the ad's target type, id and url, then send tracking event
                // 5_2 with the post id, and they have no fast-click guard. Other posts drop rapid
                // repeat taps and open the post's direct link.
                if (entity.getIs_ad() == 1) {
                    JumpUtils.jumpByType(context, entity.getTo_type(), entity.getTo_id() + "", "",  entity.getTo_url(), 0, "");
                    //埋点上传
                    StatisticsUtils.trackEvent(context, 0, "5_2", String.valueOf(entity.getId()));
                } else {
                    if (ClickUtils.isFastClick())
                        return;
                    JumpUtils.jumpByDirect(context, entity.getDirect(), false);
                }
            }
        });
        // Both this line and the copy listener below read the text only after setExpandableText
        // has filled the view, so they receive the built display text. Moving either one above
        // that call would capture the previous item's text.
        entity.setTextViewContent(((ExpandableTextview) getView(R.id.expand_text_view)).getText().toString());
        //长按复制
        setOnLongClickListener(R.id.expandable_text, new CopyLongClickListener(
                context, ((TextView) getView(R.id.expandable_text)).getText().toString()));
        //转发
        setOnClickListener(R.id.tv_share, new ShareClickListener(context, entity));
        //点赞操作
        setOnClickListener(R.id.ll_zan_operation, new LikeClickListener(context, entity, adapter, this));
        //评论
        setOnClickListener(R.id.tv_pinglun, new CommentClickListener(entity, context, fragmentManager, adapter));
        // Opens the nearby-dynamics screen with the post id as side_id and the address as a string
        // extra.
        setOnClickListener(R.id.address_Layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Pai_NearDynamicActivity.class);
                intent.putExtra("side_id", entity.getId());
                intent.putExtra("address", entity.getAddress()+"");
                context.startActivity(intent);

            }

        });
        //地址
        if (TextUtils.isEmpty(entity.getAddress())) {
            // A null or empty address takes the setGone path. Otherwise the address row is made
            // visible and filled with the address text.
            setGone(R.id.address_Layout, false);
        } else {
            setVisible(R.id.address_Layout, true);
            setText(R.id.tv_address, entity.getAddress());
        }
        // Ads switch off the share and below rows and show the ad label only when show_ad is
        // positive. Non-ads restore both rows and switch the label off, because this holder may
        // have last shown an ad.
        if (entity.getIs_ad() == 1){
            setGone(R.id.share_layout,  false);
            setGone(R.id.ll_below, false);
            //广告
            if (entity.getShow_ad() > 0 ) {
                ImageView adImageView = getView(R.id.imv_tuiguang);
                // The first bind creates the drawable from show_ad. Later binds only reset the
                // label text and size the image view to the drawable's intrinsic width and height.
                if (adDrawable == null) {
                    this.adDrawable = new AdLabelDrawable(context, entity.getShow_ad(),"广告","b3b3b3");
                } else {
                    this.adDrawable.setLabel("广告","b3b3b3");
                    ViewGroup.LayoutParams adLayoutParams= adImageView.getLayoutParams();
                    adLayoutParams.width = adDrawable.getIntrinsicWidth();
                    adLayoutParams.height =  adDrawable.getIntrinsicHeight();

                    adImageView.setLayoutParams(adLayoutParams);
                }
                setImageDrawable(R.id.imv_tuiguang, adDrawable);
                setVisible(R.id.imv_tuiguang, true);
                // A new listener is made on each bind so that the popup carries this bind's entity
                // and close callback.
                adImageView.setOnClickListener(new AdPopupClickListener(this, context, adImageView, clickListener, entity));
            } else {
                setGone(R.id.imv_tuiguang,  false);
            }
        } else {
            setVisible(R.id.share_layout,  true);
            setVisible(R.id.ll_below, true);
            //广告角标位
            setGone(R.id.imv_tuiguang, false);
        }
        // redpkg 0 uses 4dp padding on the share icon and takes the setGone path for the packet
        // icon. Any other value shows the packet icon with 12dp padding, using the full icon for 1
        // and the empty icon for 2. Other values leave whatever image was there before.
        if (entity.getRedpkg() == 0) {
            ((TextView) getView(R.id.tv_share)).setCompoundDrawablePadding(DensityUtils.dp2px(context,4));
            setGone(R.id.imv_red_packet,false);
        } else {
            setVisible(R.id.imv_red_packet,true);
            ((TextView) getView(R.id.tv_share)).setCompoundDrawablePadding(DensityUtils.dp2px(context,12));
            if (entity.getRedpkg() == 1){
                setImageResource(R.id.imv_red_packet, R.mipmap.icon_pai_red_packet);
            } else if (entity.getRedpkg() == 2) {
                setImageResource(R.id.imv_red_packet, R.mipmap.icon_pai_red_packet_empty);
            }
        }

        // A non-empty video url takes priority over images. The grid is switched off, and the
        // first attachment supplies the cover url and the width and height used for sizing, so a
        // video post needs at least one attachment. Without a video, the grid is shown only when
        // attachments exist.
        if (entity.getVideo() != null && !StringUtils.isEmpty(entity.getVideo().getUrl())) {//有视频
            getView(R.id.imageLayout).setVisibility(View.GONE);
            getView(R.id.rl_video).setVisibility(View.VISIBLE);
            setVideo(context, entity.getDirect(), entity.getVideo().getUrl(), entity.getAttaches().get(0).getUrl(), entity.getAttaches().get(0).getWidth(), entity.getAttaches().get(0).getHeight());
        } else {//没有视频
            if ( entity.getAttaches().size() > 0) {
                getView(R.id.imageLayout).setVisibility(View.VISIBLE);
                getView(R.id.rl_video).setVisibility(View.GONE);
                setNineGridImages(dataindex,R.id.imageLayout, entity);
            } else {
                getView(R.id.imageLayout).setVisibility(View.GONE);
                getView(R.id.rl_video).setVisibility(View.GONE);
            }
        }

        // The pinned label appears only when is_top is 1 and the post is not an ad.
        if (entity.getIs_top() == 1 && entity.getIs_ad() != 1){
            setVisible(R.id.tv_align_top, true);
        } else {
            setGone(R.id.tv_align_top, false);
        }
        // A tap anywhere on the row follows the same rules as a tap on the text above, so both
        // lead to the same place.
        this.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity.getIs_ad() == 1) {
                    JumpUtils.jumpByType(context, entity.getTo_type(), entity.getTo_id() + "", "",  entity.getTo_url(), 0, "");
                    //埋点上传
                    StatisticsUtils.trackEvent(context, 0, "5_2", String.valueOf(entity.getId()));
                } else {
                    if (ClickUtils.isFastClick())
                        return;
                    JumpUtils.jumpByDirect(context, entity.getDirect(), false);
                }
            }
        });
    }
    
    /**
     * Returns the grid view by id and leaves it unchanged.
     */
    public YcNineGridView getNineGridView(int viewId) {
        return getView(viewId);
    }

    /**
     * 设置带数据的gridview
     */
    public YcNineGridView getNineGridViewWithEntity(int viewId,InfoFlowPaiEntity entity) {
        // The entity is stored as the view's tag, so code that holds only the grid can get the
        // post back through getTag.
        YcNineGridView view = getView(viewId);
        view.setTag(entity);

        return view;
    }

    /**
     * bindData never touches the divider, so on a reused holder the divider keeps whatever state
     * these two methods last set.
     */
    public void hideDivider(){
        View divider = getView(R.id.divider);
        divider.setVisibility(View.GONE);
    }

    public void showDivider() {
        View divider = getView(R.id.divider);
        divider.setVisibility(View.VISIBLE);
    }

    /**
     * 设置展开与收起内容
     *
     * @param stateArray     当前item展开收起状态
     * @param position       当前item position
     * @param expandViewId   可展开文本控件Id
     * @param contentViewId  文本Id
     */
    public BaseViewHolder setExpandableText(Context context, SparseBooleanArray stateArray, int position,
                                            int expandViewId, final int contentViewId,
                                            String content ,List<TopicEntity.DataEntity> mTopicTag, final int UserId, int target) {
        // Null or empty content turns the view off and still sets its content to an empty string.
        // Otherwise the content is built into a span against the inner text view, using the topic
        // tags, the target module value and the author's id. stateArray at this position then
        // decides whether the text shows expanded or collapsed.
        ExpandableTextview expandableTextView = getView(expandViewId);
        if (TextUtils.isEmpty(content) ){
            expandableTextView.setVisibility(View.GONE);
            expandableTextView.setContent("", stateArray, position);
        }else {
            expandableTextView.setVisibility(View.VISIBLE);
            expandableTextView.setContent(SpanUtils.buildContentSpan(context, (TextView) getView(contentViewId), content, content, true, mTopicTag,target,UserId,true), stateArray, position);
        }
        return this;
    }

    //用于自定义设置gridview 设置点击图片预览回调
    public BaseViewHolder setNineGridImages(int position, int vewId, InfoFlowPaiEntity entity) {
        // The grid receives the post id, its attachments, the ad flag, and a preview callback
        // bound to this entity for image taps.
        YcNineGridView view = getView(vewId);
        view.setData(entity.getId(), entity.getAttaches(), entity.getIs_ad(), new YcImageview.PreviewCallback(entity));
        return this;
    }

    //点赞icon装载
    public BaseViewHolder setLikeIcon(Context context, int imageViewId, int icon) {
        ImageView view = getView(imageViewId);
        // icon 1 means liked and shows the pressed icon tinted with the theme's main color. Any
        // other value shows the plain icon.
        if (icon == 1) {
            view.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(context, R.mipmap.icon_like_small_pressed), ConfigHelper.getColorMainInt(context)));
        } else {
            view.setImageResource(R.mipmap.icon_like_small_normal);
        }
        return this;
    }

    //点赞头像装载
    public BaseViewHolder setLikeAvatars(final Context context, int num, final int id, List<InfoFlowPaiEntity.Like> likes) {
        // There are eight fixed avatar slots, so at most eight liker avatars appear no matter how
        // long the list is.
        ImageView[] avatarImageViews = new ImageView[8];
        TextView countAll = getView(R.id.tv_zan_num);
        LinearLayout liView = getView(R.id.like_Layout);

        // A null list is treated as empty, which also switches off the whole like row.
        if (likes == null) {
            likes = new ArrayList<>();
        }


        if (likes.size() == 0) {
            liView.setVisibility(View.GONE);
        } else {
            liView.setVisibility(View.VISIBLE);
        }

        avatarImageViews[0] = getView(R.id.sdv_head_one);
        avatarImageViews[1] = getView(R.id.sdv_head_two);
        avatarImageViews[2] = getView(R.id.sdv_head_three);
        avatarImageViews[3] = getView(R.id.sdv_head_four);
        avatarImageViews[4] = getView(R.id.sdv_head_five);
        avatarImageViews[5] = getView(R.id.sdv_head_six);
        avatarImageViews[6] = getView(R.id.sdv_head_seven);
        avatarImageViews[7] = getView(R.id.sdv_head_eight);

        // Slot i shows like i while i is below the list size, and the remaining slots are switched
        // off. For example, three likes fill slots 0 to 2 and switch off slots 3 to 7.
        for (int i = 0; i < avatarImageViews.length; i++) {
            if (i < likes.size()) {
                AvatarLoader.INSTANCE.loadAvatar(avatarImageViews[i], likes.get(i).getAvatar());
                avatarImageViews[i].setVisibility(View.VISIBLE);
            } else {
                avatarImageViews[i].setVisibility(View.GONE);
            }
        }
        // The count shown is the larger of num and the loaded list size. For example, num 3 with 5
        // loaded likes shows 5赞, and num 20 with 8 loaded shows 20赞.
        if (likes.size() > num) {
            countAll.setText(likes.size() + "赞");
        } else {
            countAll.setText(num + "赞");
        }
        // Opens the like list with the post id passed as a string extra.
        liView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PaiLikeListActivity.class);
                intent.putExtra("side_id", id + "");
                context.startActivity(intent);
            }
        });
        return this;
    }

    //回复评论
    public BaseViewHolder setReplies(final Context context, int num, final InfoFlowPaiEntity entity, final FragmentManager fragmentManager, final RecyclerView.Adapter adapter) {
        // Fills four fixed reply slots from the entity's loaded replies, limited by num as well as
        // by the list size.
        LinearLayout layout = getView(R.id.reply_Layout);
        TextView[] textViews = new TextView[4];
        textViews[0] = getView(R.id.tv_pinglun_one);
        textViews[1] = getView(R.id.tv_pinglun_two);
        textViews[2] = getView(R.id.tv_pinglun_three);
        textViews[3] = getView(R.id.tv_pinglun_four);
        View div2 = getView(R.id.divier2);
        TextView pinglun_num = getView(R.id.tv_pinglun_num);

        // The whole reply block is switched off when num is zero or negative.
        if (num <= 0) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < textViews.length; i++) {//最多显示4条回复
            // Slot i is used only if i is below both num and the loaded reply count. For example,
            // num 10 with 2 loaded replies fills two slots, and num 1 with 3 loaded fills one.
            if (i < num && i < entity.getReplies().size()) {
                InfoFlowPaiEntity.Reply reply = entity.getReplies().get(i);
                textViews[i].setVisibility(View.VISIBLE);
                // A reply with no target nickname is rendered with only its author. Otherwise
                // setReplyToText also receives the target nickname and the target user id.
                if (TextUtils.isEmpty(entity.getReplies().get(i).getReply_nickname())) {
                    SpanUtils.setReplyText(context, textViews[i],
                            entity.getReplies().get(i).getNickname(),
                            entity.getReplies().get(i).getContent(),
                            entity.getReplies().get(i).getUser_id(), true);
                } else {
                    SpanUtils.setReplyToText(context, textViews[i],
                            reply.getNickname(),
                            reply.getReply_nickname(),
                            reply.getContent(),
                            reply.getUser_id(),
                            reply.getReply_user_id(), true);
                }
                // Reward type 3 gets the red text color and everything else the dark one. Both
                // cases are set because the TextViews are reused.
                if (reply.getReward_type() == 3){
                    textViews[i].setTextColor(Color.parseColor("#FF7A7A"));
                }else{
                    textViews[i].setTextColor(Color.parseColor("#333333"));
                }
                textViews[i].setOnClickListener(new ReplyClickListener(entity, i, context, textViews[i].getWindowToken(), fragmentManager, adapter));

                // i is copied into a final local so the anonymous listener can use it. A long
                // press opens the operation dialog for that reply's index.
                final int index = i;
                textViews[i].setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ReplyOperationDialog webdialog = new ReplyOperationDialog(context, entity, index , adapter);
                        webdialog.show();
                        // Consumed, so the reply click does not fire as well.
                        return true;
                    }
                });
            } else {
                textViews[i].setVisibility(View.GONE);
            }
        }
        // The view-all link and its divider appear only when there are more than four replies,
        // matching the four slots above.
        if (num > 4) {
            pinglun_num.setVisibility(View.VISIBLE);
            div2.setVisibility(View.VISIBLE);
        } else {
            pinglun_num.setVisibility(View.GONE);
            div2.setVisibility(View.GONE);
        }
        // The link text and listener are set in every case. For example, num 7 gives 查看全部(7).
        pinglun_num.setText("查看全部(" + num + ")");
        pinglun_num.setOnClickListener(new ViewAllRepliesClickListener(context, entity.getId() + ""));//查看全部
        return this;
    }

    /**
     * Sizes the video box from the cover's aspect ratio and loads the cover. A tap on the box
     * follows the post's direct link, not the video url.
     */
    public InfoFlowPaiViewHolder setVideo(Context context, String direct, final String url, String imgUrl, int imgWidth, int imgHeight) {
        ImageView sdv_cover = getView(R.id.sdv_cover);
        ImageView imv_play = getView(R.id.imv_play);
        RelativeLayout rl_video = getView(R.id.rl_video);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rl_video.getLayoutParams();
        // Landscape covers (width greater than height) use the long width dimension and all others
        // use the small one. Height is width × coverHeight / coverWidth; for example, a small
        // width of 300px with a 720×1280 cover gives a height of 300 × 1.778 = 533.
        if (imgWidth > imgHeight) {
            params.width = (int) ResourceUtils.getDimension(R.dimen.list_video_long_width);
            params.height = (int) (params.width * ((float) imgHeight / imgWidth));
        } else {
            params.width = (int) ResourceUtils.getDimension(R.dimen.list_video_small_width);
            params.height = (int) (params.width * ((float) imgHeight / imgWidth));
        }
        rl_video.setLayoutParams(params);
        // An RImageView cover also gets rounded corners from info_flow_gradient_corner. Other
        // views load with no corner radius, and both use the grey color as placeholder and error
        // image.
        if ( getView(R.id.sdv_cover) instanceof RImageView) {
            ImageLoader.INSTANCE.load((ImageView) getView(R.id.sdv_cover), ImageUrlUtils.resolveUrl(context, imgUrl), ImageOptions.Companion.placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).cornerRadius((int) context.getResources().getDimension(R.dimen.info_flow_gradient_corner)).build());
        }
        else {
            ImageLoader.INSTANCE.load((ImageView) getView(R.id.sdv_cover), ImageUrlUtils.resolveUrl(context, imgUrl), ImageOptions.Companion.placeholder(R.color.color_c3c3c3).error(R.color.color_c3c3c3).build());
        }
        sdv_cover.setVisibility(View.VISIBLE);
        imv_play.setVisibility(View.VISIBLE);
        rl_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                JumpUtils.jumpByDirect(context, direct, false);
            }
        });
        return this;
    }


}

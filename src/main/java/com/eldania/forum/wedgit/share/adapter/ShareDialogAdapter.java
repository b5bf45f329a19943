/*
 * Builds the tiles of a share dialog from a list of localized labels and runs the matching share
 * action when a tile's icon is tapped. The label list starts from ShareMenuConfig and is then
 * trimmed or extended by the add, remove and reset methods, or rebuilt by updateShareData.
 * onBindViewHolder compares each label against string resources to pick its icon, title and click
 * handler. The share payload lives in a ShareHelper, while shareEntity supplies the red-packet
 * status, browser URL and chat data. After most actions the adapter posts a message to the
 * caller's Handler, so the caller can close the dialog or save the image.
 */
package com.eldania.forum.wedgit.share.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrofen.base.entity.webview.ShareEntity;
import com.eldania.forum.R;

import app.base.util.StringUtil;
import app.common.core.router.Navigator;
import app.forum.core.ShareMenuConfig;
import app.forum.core.util.BindPhoneUtil;
import app.forum.core.util.ShareHelper;
import app.forum.core.util.UserBindUtil;
import app.forum.core.widget.dialog.TwoButtonDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Item identity is the label text itself, so lookups, removals and binding all rely on exact
 * equality with the current locale's resource strings.
 */
public class ShareDialogAdapter extends RecyclerView.Adapter<ShareDialogAdapter.ShareDialogViewHolder> {
    /**
     * Holds at most one copy of each label, because every add method checks contains first; the
     * order of the list is the order of the tiles.
     */
    private List<String> shareItems;
    private Context context;
    private LayoutInflater inflater;
    private ShareHelper shareHelper;
    /**
     * Stays null when the two-argument constructor is used, until setShareEntity or
     * updateShareData supplies one; updateRedPacketBadge checks for that null.
     */
    private ShareEntity shareEntity;
    /**
     * Receives message 999 after a share or browser action and message 16 when the save tile is
     * tapped.
     */
    private Handler handler;
    /**
     * When false, a video-share toast is shown before every tile action; when true, no toast is
     * shown.
     */
    private boolean isShowToast = true;
    /**
     * Chooses the alternate WeChat methods in doShare; only setAlternateMode writes it, and the
     * updateShareData parameter of the same name does not.
     */
    private boolean isTabInfo = false;

    /**
     * Leaves shareEntity null, so the helper starts without a payload until updateShareData fills
     * it.
     */
    public ShareDialogAdapter(Context context, Handler handler) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        shareItems = new ArrayList<>(Arrays.asList(ShareMenuConfig.getShareItems(this.context)));
        shareHelper = new ShareHelper(context);
        this.handler = handler;
    }

    /**
     * Seeds the helper with every payload field from the entity in one call, and keeps the entity
     * for the badge, browser and chat actions.
     */
    public ShareDialogAdapter(Context context, Handler handler, ShareEntity entity) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        shareItems = new ArrayList<>(Arrays.asList(ShareMenuConfig.getShareItems(this.context)));
        shareHelper = new ShareHelper(context,
                entity.getTid(), entity.getTitle(), entity.getLink(), entity.getContent(), entity.getImageUrl(), entity.getFrom(), entity.getShareType(), entity.getWxParams(), entity.getShareWord());
        this.handler = handler;
        this.shareEntity = entity;
    }

    /**
     * 重置分享按钮的数据
     */
    public void resetShareItems() {
        // Reloads only when the chat label is missing, so a list that still has chat keeps its
        // other edits; for example, after removeShareChat this call restores the full configured
        // list.
        if (!shareItems.contains(context.getString(R.string.share_chat))) {
            shareItems = new ArrayList<>(Arrays.asList(ShareMenuConfig.getShareItems(this.context)));
            notifyDataSetChanged();
        }
    }

    /**
     * 重置分享按钮的数据，保留原有的浏览器打开状态
     */
    public void resetShareItemsKeepBrowser() {
        // Records the browser entry before the reload, because the fresh configured list replaces
        // whatever addOpenInBrowser or removeOpenInBrowser had done.
        boolean hasBrowser = shareItems.contains(context.getString(R.string.open_in_browser));
        shareItems = new ArrayList<>(Arrays.asList(ShareMenuConfig.getShareItems(context)));
        // Only removes, never adds: if the configured list lacks the browser label, it stays
        // absent even when hasBrowser was true.
        if (!hasBrowser) {
            shareItems.remove(context.getString(R.string.open_in_browser));
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ShareDialogViewHolder holder, int position) {
        // A label that matches none of the branches below changes only the layout's visibility, so
        // the recycled holder keeps the icon, title and listener from its last binding.
        String name = shareItems.get(position);
        holder.itemLayout.setVisibility(View.VISIBLE);

        if (name.equals(context.getString(R.string.share_qq))) {
            holder.icon.setImageResource(R.mipmap.icon_share_qq);
            holder.title.setText(context.getString(R.string.share_qq));
            holder.redPacketBadge.setVisibility(View.GONE);
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showToast();
                    shareHelper.shareToQQ();
                    handler.sendEmptyMessage(999);
                }
            });
        } else if (name.equals(context.getString(R.string.share_qq_zone))) {
            holder.icon.setImageResource(R.mipmap.icon_share_qzone);
            holder.title.setText(context.getString(R.string.share_qq_zone));
            holder.redPacketBadge.setVisibility(View.GONE);
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showToast();
                    shareHelper.shareToQZone();
                    handler.sendEmptyMessage(999);
                }
            });
        } else if (name.equals(context.getString(R.string.share_wechat))) {
            holder.icon.setImageResource(R.mipmap.icon_share_wechat);
            holder.title.setText(context.getString(R.string.share_wechat));
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showToast();
                    // Goes through the red-packet login and phone-binding checks first; the
                    // handler message is sent only once a share actually runs.
                    shareWithLoginCheck(1);
                }
            });
            // Unlike the other branches, the badge is set from the entity's red-packet status, not
            // always hidden.
            updateRedPacketBadge(holder);
        } else if (name.equals(context.getString(R.string.share_wechat_monent))) {
            holder.icon.setImageResource(R.mipmap.icon_share_wechat_moment);
            holder.title.setText(context.getString(R.string.share_wechat_monent));
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showToast();
                    shareWithLoginCheck(2);
                }
            });
            updateRedPacketBadge(holder);
        } else if (name.equals(context.getString(R.string.share_sina_weibo))) {
            holder.icon.setImageResource(R.mipmap.icon_share_sina_weibo);
            holder.title.setText(context.getString(R.string.share_sina_weibo));
            holder.redPacketBadge.setVisibility(View.GONE);
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showToast();
                    shareHelper.shareToWeibo();
                    handler.sendEmptyMessage(999);
                }
            });
        } else if (name.equals(context.getString(R.string.open_in_browser))) {
            holder.icon.setImageResource(R.mipmap.icon_share_open_in_browser);
            // Uses a fixed title instead of the resource string that identified this tile.
            holder.title.setText("浏览器");
            holder.redPacketBadge.setVisibility(View.GONE);
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showToast();
                    String url = "";
                    // A from value of 3 opens the entity's webview URL; any other value opens the
                    // share link. Appending to an empty string turns a null getter result into the
                    // text "null".
                    if (shareEntity.getFrom() != 3) {
                        url += shareEntity.getLink();
                    } else {
                        url += shareEntity.getWebviewUrl();
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    // Starts the view intent only when some activity can handle it, so
                    // startActivity is never called for an unhandled URI; the handler message is
                    // still sent afterwards.
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    }
                    handler.sendEmptyMessage(999);
                }
            });
        } else if (name.equals(context.getString(R.string.share_chat))) {
            holder.icon.setImageResource(R.mipmap.icon_share_chat);
            holder.title.setText(context.getString(R.string.share_chat));
            holder.redPacketBadge.setVisibility(View.GONE);
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showToast();
                    // Hands the whole entity to the chat share screen instead of using the
                    // helper's payload.
                    Navigator.startChatShare(context, shareEntity);
                    handler.sendEmptyMessage(999);
                }
            });
        } else if (name.equals(context.getResources().getString(R.string.save_to_photo))) {
            holder.icon.setImageResource(R.mipmap.icon_share_save);
            holder.title.setText("保存");
            holder.redPacketBadge.setVisibility(View.GONE);
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showToast();
                    // Performs no save here; the caller handles message 16, for example by storing
                    // the bitmap it gave to updateShareData.
                    handler.sendEmptyMessage(16);
                }
            });
        }
    }

    /**
     * 设置分享平台菜单 包装内容
     */
    public class ShareDialogViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView icon;
        public TextView redPacketBadge;
        public TextView newBadge;
        public LinearLayout itemLayout;

        public ShareDialogViewHolder(View view) {
            super(view);
            // Each tile hides the custom-icon view and shows the standard icon, which binding then
            // fills from a mipmap resource.
            view.findViewById(R.id.icon_share_cus).setVisibility(View.GONE);
            icon = (ImageView) view.findViewById(R.id.icon_share);
            icon.setVisibility(View.VISIBLE);
            title = (TextView) view.findViewById(R.id.text_title);
            itemLayout = (LinearLayout) view.findViewById(R.id.ll_item);
            redPacketBadge = (TextView) view.findViewById(R.id.imv_red_packet);
            newBadge = (TextView) view.findViewById(R.id.imv_new);
        }
    }

    /**
     * 添加在浏览器打开
     */
    public void addOpenInBrowser() {
        // Notifies only when the label was actually added, so repeated calls cause no extra
        // refresh.
        if (!shareItems.contains(context.getString(R.string.open_in_browser))) {
            shareItems.add(context.getString(R.string.open_in_browser));
            notifyDataSetChanged();
        }
    }

    public void addSaveToPhoto() {
        // Unlike addOpenInBrowser, this calls notifyDataSetChanged even when the label was already
        // present.
        if (!shareItems.contains(context.getResources().getString(R.string.save_to_photo))) {
            shareItems.add(context.getResources().getString(R.string.save_to_photo));
        }
        notifyDataSetChanged();
    }


    /**
     * 移除在浏览器打开
     */
    public void removeOpenInBrowser() {
        // An empty list is left alone and triggers no refresh; otherwise the list is refreshed
        // even when there was no browser entry to remove.
        if (shareItems.size() > 0) {
            if (shareItems.contains(context.getString(R.string.open_in_browser))) {
                shareItems.remove(context.getString(R.string.open_in_browser));
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 移除聊天转发
     */
    public void removeShareChat() {
        if (shareItems.contains(context.getString(R.string.share_chat))) {
            shareItems.remove(context.getString(R.string.share_chat));
            notifyDataSetChanged();
        }
    }

    /**
     * 移除第三方平台简单分享
     */
    public void removeThirdPartyItems() {
        // Strips the five third-party share labels and leaves the browser, chat and save entries
        // that are present.
        if (shareItems != null) {
            if (shareItems.contains(context.getString(R.string.share_wechat))) {
                shareItems.remove(context.getString(R.string.share_wechat));
            }
            if (shareItems.contains(context.getString(R.string.share_wechat_monent))) {
                shareItems.remove(context.getString(R.string.share_wechat_monent));
            }
            if (shareItems.contains(context.getString(R.string.share_sina_weibo))) {
                shareItems.remove(context.getString(R.string.share_sina_weibo));
            }
            if (shareItems.contains(context.getString(R.string.share_qq))) {
                shareItems.remove(context.getString(R.string.share_qq));
            }
            if (shareItems.contains(context.getString(R.string.share_qq_zone))) {
                shareItems.remove(context.getString(R.string.share_qq_zone));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public ShareDialogViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every tile uses the same layout, because the adapter has a single view type and
        // getItemViewType is not overridden.
        View view = inflater.inflate(R.layout.item_share_dialog_detail, viewGroup, false);
        ShareDialogViewHolder itemHolder = new ShareDialogViewHolder(view);
        return itemHolder;
    }

    /**
     * 更新红包内容
     */
    private void updateRedPacketBadge(ShareDialogViewHolder holder) {
        // With no entity, the badge visibility is not changed at all and keeps its state from the
        // holder's earlier binding.
        if (shareEntity == null) {
            return;
        }

        try {
            // Any non-zero status shows the badge, while shareWithLoginCheck starts its checks
            // only for status 1; for example, status 2 shows a badge but shares straight away.
            if (shareEntity.getRedPacketStatus() != 0) {
                holder.redPacketBadge.setVisibility(View.VISIBLE);
            } else {
                holder.redPacketBadge.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The tile count follows the label list, so each list change must be followed by a notify
        // call to keep RecyclerView in step.
        return shareItems.size();
    }

    public void setShowToastEnabled(boolean showToast) {
        isShowToast = showToast;
    }

    public void setShareEntity(ShareEntity shareEntity) {
        // Replaces only the entity: the helper's title, link and other payload keep their earlier
        // values, while the badge, browser URL and chat share use the new entity.
        this.shareEntity = shareEntity;
        notifyDataSetChanged();
    }

    /**
     * 更新分享内容数据 当分享数据（或内容）发生变化时调用该方法
     */
    public void updateShareData(ShareEntity shareEntityTmp, Bitmap bitmap, boolean isVideo, boolean isTabInfo) {
        // Copies the entity into the helper field by field, with every empty text value stored as
        // an empty string.
        this.shareEntity = shareEntityTmp;
        shareHelper.setShareWord(shareEntityTmp.getShareWord());
        if (StringUtil.isEmpty(shareEntityTmp.getTid())) {
            shareHelper.setTid("");
        } else {
            shareHelper.setTid("" + shareEntityTmp.getTid());
        }
        // Title falls back to content; for example, an empty title with content "abc" gives "abc"
        // as the title.
        if (StringUtil.isEmpty(shareEntityTmp.getTitle())) {
            if (StringUtil.isEmpty(shareEntityTmp.getContent())) {
                shareHelper.setTitle("");
            } else {
                shareHelper.setTitle("" + shareEntityTmp.getContent());
            }
        } else {
            shareHelper.setTitle("" + shareEntityTmp.getTitle());
        }
        if (StringUtil.isEmpty(shareEntityTmp.getImageUrl())) {
            shareHelper.setImageUrl("");
        } else {
            shareHelper.setImageUrl("" + shareEntityTmp.getImageUrl());
        }
        if (StringUtil.isEmpty(shareEntityTmp.getLink())) {
            shareHelper.setLink("");
        } else {
            shareHelper.setLink("" + shareEntityTmp.getLink());
        }
        // Content falls back to title the same way, so a post with only a title of "abc" shares
        // "abc" as both title and content.
        if (StringUtil.isEmpty(shareEntityTmp.getContent())) {
            if (StringUtil.isEmpty(shareEntityTmp.getTitle())) {
                shareHelper.setContent("");
            } else {
                shareHelper.setContent("" + shareEntityTmp.getTitle());
            }
        } else {
            shareHelper.setContent("" + shareEntityTmp.getContent());
        }

        shareHelper.setFrom(shareEntityTmp.getFrom());
        shareHelper.setBitmap(bitmap);
        shareHelper.setShareType(shareEntityTmp.getShareType());
        shareHelper.setWxParams(shareEntityTmp.getWxParams());
        // Share type 4 needs a share word; without one the helper drops to type 0.
        if (shareHelper.getShareType() == 4 && TextUtils.isEmpty(shareEntityTmp.getShareWord())) {
            shareHelper.setShareType(0);
        }
        // Rebuilds the menu from the config, discarding earlier add and remove calls, so those
        // must be called after this method to take effect.
        shareItems = new ArrayList<>(Arrays.asList(ShareMenuConfig.getShareItems(context)));
        // Chat forwarding stays only when the entity has a non-empty direct value.
        if (TextUtils.isEmpty(shareEntityTmp.getDirect())) {
            if (shareItems.contains(context.getResources().getString(R.string.share_chat))) {
                shareItems.remove(context.getResources().getString(R.string.share_chat));
            }
        }
        // Video content loses the open-in-browser tile.
        if (isVideo) {
            if (shareItems.contains(context.getResources().getString(R.string.open_in_browser))) {
                shareItems.remove(context.getResources().getString(R.string.open_in_browser));
            }
        }
        // Tab-info mode removes chat and all five third-party platforms, which leaves only the
        // browser and save tiles that the config provides.
        if (isTabInfo) {
            if (shareItems.contains(context.getString(R.string.share_chat))) {
                shareItems.remove(context.getString(R.string.share_chat));
            }
            if (shareItems.contains(context.getString(R.string.share_wechat))) {
                shareItems.remove(context.getString(R.string.share_wechat));
            }
            if (shareItems.contains(context.getString(R.string.share_wechat_monent))) {
                shareItems.remove(context.getString(R.string.share_wechat_monent));
            }
            if (shareItems.contains(context.getString(R.string.share_sina_weibo))) {
                shareItems.remove(context.getString(R.string.share_sina_weibo));
            }

            if (shareItems.contains(context.getString(R.string.share_qq))) {
                shareItems.remove(context.getString(R.string.share_qq));
            }

            if (shareItems.contains(context.getString(R.string.share_qq_zone))) {
                shareItems.remove(context.getString(R.string.share_qq_zone));
            }
        }

        notifyDataSetChanged();
    }

    /**
     * 分享触发：先进行红包分享状态判断，然后进行内容发送
     *
     * @param which 分享平台： 微信好友-1、微信朋友圈-2
     */
    private void shareWithLoginCheck(final int which) {
        // Only status 1 runs the login and phone-binding checks; every other status shares
        // directly.
        if (shareEntity.getRedPacketStatus() == 1) {
            // A guest gets a choice: the left button opens login without sharing, and the right
            // button shares anyway with the standard WeChat methods.
            if (!app.base.account.user.UserManager.getInstance().isLogin()) {
                final TwoButtonDialog dialog = new TwoButtonDialog(context);
                dialog.showInfo("请先登录", "登录后去分享，才能拿到现金红包哦！", "去登录", "继续分享");
                dialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Navigator.startLogin(context);
                        dialog.dismiss();
                    }
                });
                dialog.getRightButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (which == 1) {
                            shareHelper.shareToWechat();
                        } else {
                            shareHelper.shareToWechatMoment();
                        }
                        handler.sendEmptyMessage(999);
                        dialog.dismiss();
                    }
                });
            } else {
                // A logged-in user who is not bound for type 5 is asked to bind a phone first; a
                // bound user shares through doShare.
                if (!UserBindUtil.isBound(5)) {
                    // 引导去绑定
                    showBindPhoneDialog(shareHelper, which);
                } else {
                    doShare(which);
                }
            }
        } else {
            doShare(which);
        }
    }

    /**
     * 绑定手机号提示框
     *
     * @param shareHelper 分享助手
     * @param which       分享平台 微信： 好友-1、朋友圈-2
     */
    private void showBindPhoneDialog(final ShareHelper shareHelper, final int which) {
        final TwoButtonDialog dialog = new TwoButtonDialog(context);
        // The button order is the reverse of the login dialog's: here the left button continues
        // sharing and the right button opens phone binding.
        dialog.showInfo("请先绑定手机号", "绑定手机号后去分享，才能拿到现金红包哦！", "继续分享", "去绑定");

        // Binding closes the dialog without sharing, so the user must tap the tile again after
        // binding.
        dialog.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BindPhoneUtil.startBindPhone(context);
                dialog.dismiss();
            }
        });

        dialog.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (which == 1) {
                    shareHelper.shareToWechat();
                } else {
                    shareHelper.shareToWechatMoment();
                }
                handler.sendEmptyMessage(999);
                dialog.dismiss();
            }
        });
    }

    /**
     * 开始分享 数据内容已经初始化完成 可以进行分享了
     *
     * @param which 分享平台 微信： 好友-1、朋友圈-2
     */
    private void doShare(int which) {
        // Only this path checks the alternate mode; the login and binding dialogs always call the
        // standard WeChat methods.
        if (isTabInfo) {
            if (which == 1) {
                shareHelper.shareToWechatAlternate();
            } else {
                shareHelper.shareToWechatMomentAlternate();
            }
        } else {
            if (which == 1) {
                shareHelper.shareToWechat();
            } else {
                shareHelper.shareToWechatMoment();
            }
        }
        handler.sendEmptyMessage(999);
    }

    /**
     * isShowToast 为 false 时弹出视频分享提示
     */
    private void showToast() {
        // Shows the hint when the flag is false, which is the case setShareDataAndToast produces
        // for video shares with isToast false.
        if (!isShowToast) {
            Toast.makeText(context, context.getString(R.string.video_share_toast), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 设置分享菜单数据及提示开关
     */
    public void setShareDataAndToast(ShareEntity shareEntityTmp, Bitmap bitmap, boolean isVideo, boolean isTabInfo,
                                     boolean isToast) {
        // Sets the flag before the update, so the new data and the toast setting take effect
        // together on the next bind.
        this.isShowToast = isToast;
        updateShareData(shareEntityTmp, bitmap, isVideo, isTabInfo);
    }

    /**
     * 设置微信分享方式并刷新
     */
    public void setAlternateMode(boolean alternate) {
        // Refreshes the list, although the flag is read only when a WeChat share is tapped.
        this.isTabInfo = alternate;
        notifyDataSetChanged();
    }
}

/*
 * Builds a feed with a shared head section and two tabs, recommend and follow. Each tab keeps its
 * own list of adapters and a ViewState holding its page, cursor, footer state, scroll position and
 * offset. updateFeed stores head and feed items separately and rebuilds the visible list as head
 * plus a tab's list, but only when the data belongs to the current tab. switchTab changes
 * currentTab and swaps the visible list, inserting a loading adapter for an empty tab or a login
 * prompt when the user is logged out. Page, cursor, footer and load-more queries all read the
 * state of currentTab. Like, reply and removal updates find a post's adapter by id and edit its
 * entity in place.
 */
package com.eldania.forum.activity.infoflowmodule.delegateadapter;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.android.material.tabs.TabLayout;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowPaiEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.cyrofen.base.entity.pai.newpai.PaiReplyEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;
import com.cyrofen.skinlibrary.bean.config.Module;
import com.eldania.forum.activity.infoflowmodule.InfoFlowPaiAdapter;
import com.eldania.forum.activity.infoflowmodule.PaiLoadingAdapter;
import com.eldania.forum.activity.infoflowmodule.PaiShowLoginAdapter;
import com.eldania.forum.activity.infoflowmodule.PaiTabAdapter;
import com.eldania.forum.base.module.BaseQfDelegateAdapter;
import com.eldania.forum.entity.pai.ViewState;

import core.common.account.user.UserDataManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PaiDelegateAdapter extends BaseQfDelegateAdapter {
    /**
     * Every branch in this class tests for TAB_RECOMMEND only, so any other value is treated as
     * the follow tab.
     */
    public static final int TAB_FOLLOW = 2;
    public static final int TAB_RECOMMEND = 1;
    /**
     * Passed to every InfoFlowPaiAdapter created from a type-121 item.
     */
    private FragmentManager fragmentManager;

    /**
     * Tab切换的事件
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    /**
     * 当前选中的Tab
     */
    private int currentTab = TAB_RECOMMEND;

    /**
     * 头部的数据列表
     */
    private List<QfModuleAdapter> headAdapters = new ArrayList<>();
    /**
     * 推荐的数据列表
     */
    private List<QfModuleAdapter> recommendAdapters = new ArrayList<>();
    /**
     * 关注的数据列表
     */
    private List<QfModuleAdapter> followAdapters = new ArrayList<>();
    /**
     * Set through setModuleConfig; an info list type of 1 makes updateFeed append a tab bar to the
     * head, and null counts as type 0.
     */
    private Module moduleConfig;


    /**
     * Recommend的状态
     */
    private ViewState recommendState = new ViewState();
    /**
     * follow的状态
     */
    private ViewState followState = new ViewState();

    public PaiDelegateAdapter(Context mContext, RecyclerView.RecycledViewPool viewPool, VirtualLayoutManager layoutManager, FragmentManager fragmentManager) {
        super(mContext, viewPool, layoutManager);
        this.fragmentManager = fragmentManager;
    }

    public void setTabSelectedListener(TabLayout.OnTabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }

    /**
     * 展示网络形同失败，或者其他错误情况
     */
    public void showLoadFailed(int code, final View.OnClickListener onClickListener) {
        if (currentTab == TAB_RECOMMEND) {
            if (recommendAdapters.size() > 0) {
                QfModuleAdapter adapter = recommendAdapters.get(0);
                if (adapter instanceof PaiLoadingAdapter) {
                    ((PaiLoadingAdapter) adapter).showError(code, onClickListener);
                    setFooterState(1107);
                }
            }
        } else {
            if (followAdapters.size() > 0) {
                QfModuleAdapter adapter = followAdapters.get(0);
                if (adapter instanceof PaiLoadingAdapter) {
                    ((PaiLoadingAdapter) adapter).showError(code, onClickListener);
                    setFooterState(1107);
                }
            }
        }
    }

    /**
     * Sets the liked flag and moves the like count up or down by one, for example 5 becomes 6 on a
     * like. A like puts the current user at the front of the likes, creating the list if it is
     * null. An unlike removes the first like whose user id matches the current user. Only this
     * post's adapter is notified.
     */
    public void updateLikeState(int paiId, boolean isLike) {
        InfoFlowPaiAdapter adapter = findPaiAdapter(paiId);
        if (adapter != null) {
            adapter.getEntity().setIs_liked(isLike ? 1 : 0);
            int likeCount = adapter.getEntity().getLike_num();
            adapter.getEntity().setLike_num(isLike ? likeCount + 1 : likeCount - 1);
            List<InfoFlowPaiEntity.Like> likes = adapter.getEntity().getLikes();

            if (isLike) {
                if (likes == null) {
                    likes = new ArrayList<>();
                    adapter.getEntity().setLikes(likes);
                }
                InfoFlowPaiEntity.Like like = new InfoFlowPaiEntity.Like();
                like.setAvatar(UserDataManager.getInstance().getAvatar());
                like.setUser_id(UserDataManager.getInstance().getUid());
                like.setUsername(UserDataManager.getInstance().getUserName());
                likes.add(0, like);
            } else {
                if (likes != null && likes.size() > 0) {
                    for (InfoFlowPaiEntity.Like like : likes) {
                        if (like.getUser_id() == UserDataManager.getInstance().getUid()) {
                            // The break right after remove keeps the for-each loop from stepping
                            // on in the list it has just changed.
                            likes.remove(like);
                            break;
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addExtraSingleData(List<QfModuleAdapter> adapters, ModuleItemEntity moduleItemEntity) {
        if (moduleItemEntity != null) {
            switch (moduleItemEntity.getType()) {
                // Only type 121 yields a post adapter; other types and null items add nothing.
                case 121:
                    InfoFlowPaiEntity pai = getInfoFlowEntity(moduleItemEntity.getData(), InfoFlowPaiEntity.class);
                    if (pai != null) {
                        adapters.add(new InfoFlowPaiAdapter(getContext(), pai, fragmentManager, this).setLine(moduleItemEntity.getLine()));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 是否还能加载更多
     *
     * @return 当前刷新页面的状态
     */
    @Override
    public boolean canLoadMore() {
        // More data can be loaded only while the current tab's footer state equals 1104.
        int footState = currentTab == TAB_RECOMMEND ? recommendState.getFootState() : followState.getFootState();
        return footState == 1104;
    }

    /**
     * 添加列表的数据
     */
    public void updateFeed(ModuleDataEntity.DataEntity dataEntity, int tab) {
        // Measured before any list changes; a full notifyDataSetChanged runs only on this first
        // fill, and later loads only re-set the adapters.
        boolean isFirstLoad = getAdapters().size() == 0;  //第一次加载数据
        List<ModuleItemEntity> top = dataEntity.getTop();
        List<ModuleItemEntity> head = dataEntity.getHead();
        List<ModuleItemEntity> feed = dataEntity.getFeed();

        if (top != null && top.size() > 0) {
            //TOP目前无
            ModuleItemEntity itemEntity = top.get(0);
        }
        //头部的数据  追加到 adapter中
        if (head != null && head.size() > 0) {
            // A non-empty head replaces the previous head entirely, while a null or empty head
            // keeps the old one.
            headAdapters.clear();
            for (int i = 0; i < head.size(); i++) {
                addSingleData(headAdapters, head.get(i));
            }
            // The tab bar, when present, is the last head adapter.
            if (getInfoListType(this.moduleConfig) == 1) {
                headAdapters.add(new PaiTabAdapter(getContext(), tabSelectedListener));
            }

            // Both tabs start at the last head index; for example 3 head items plus the tab bar
            // give 4 entries, so the position is 3.
            recommendState.setPosition(headAdapters.size() - 1);
            followState.setPosition(headAdapters.size() - 1);
        }
        //Feed流的数据 追加到 adapter中
        if (feed != null) {
            //追加到 recommendList 中
            if (tab == TAB_RECOMMEND) {
                // Feed items are appended, so pages pile up until clearTab, clearAll or reset
                // empties the list.
                for (int i = 0; i < feed.size(); i++) {
                    addSingleData(recommendAdapters, feed.get(i));
                }
            } else {
                if (UserDataManager.getInstance().isLogin()) {
                    for (int i = 0; i < feed.size(); i++) {
                        addSingleData(followAdapters, feed.get(i));
                    }
                } else {
                    // A logged-out user gets only the login prompt, and the follow tab's footer is
                    // set to 1107.
                    followAdapters.clear();
                    //添加登录的空白adapter
                    followAdapters.add(new PaiShowLoginAdapter(getContext()));
                    // setFooterState writes to the state of currentTab, so when follow is not
                    // shown the follow state is written directly to avoid changing the recommend
                    // footer.
                    if (currentTab == tab) {
                        setFooterState(1107);
                    } else {
                        followState.setFootState(1107);
                    }
                }
            }
        }

        //组装数据 更新页面
        if (currentTab == tab) {
            if (tab == TAB_RECOMMEND) {
                getAdapters().clear();
                getAdapters().addAll(headAdapters);
                getAdapters().addAll(recommendAdapters);
            } else {
                getAdapters().clear();
                getAdapters().addAll(headAdapters);
                getAdapters().addAll(followAdapters);
            }
            setQfAdapters(getAdapters());
            if (isFirstLoad) {
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getFooterState() {
        // Reports the footer state of whichever tab is current.
        return currentTab == TAB_RECOMMEND ? recommendState.getFootState() : followState.getFootState();
    }

    /**
     * Advances only the current tab's page, so it must follow switchTab when the tab changes.
     */
    public void nextPage() {
        if (currentTab == TAB_RECOMMEND) {
            recommendState.setPage(recommendState.getPage() + 1);
        } else {
            followState.setPage(followState.getPage() + 1);
        }
    }

    /**
     * 添加一条评论数据
     *
     * @param paiId  话题ID
     * @param entity 评论数据
     */
    public void addReply(int paiId, PaiReplyEntity entity) {
        // A reply is built from the entity, with the target user set only when one exists, then
        // placed at the front of the post's replies. The reply count goes up by one. getReplies is
        // used without a null check, so the entity must carry a list.
        InfoFlowPaiAdapter adapter = findPaiAdapter(paiId);
        if (adapter != null) {
            InfoFlowPaiEntity.Reply reply = new InfoFlowPaiEntity.Reply();
            reply.setContent(entity.getContent());
            reply.setId(entity.getId());
            reply.setNickname(entity.getUser().getUsername());
            if (entity.getTo_user() != null) {
                reply.setReply_nickname(entity.getTo_user().getUsername());
                reply.setReply_user_id(entity.getTo_user().getUid());
            }
            reply.setUser_id(entity.getUser().getUid());
            reply.setReward_type(entity.getType());
            List<InfoFlowPaiEntity.Reply> list = adapter.getEntity().getReplies();
            list.add(0, reply);
            int num = adapter.getEntity().getReply_num();
            adapter.getEntity().setReply_num(num + 1);
            //通知界面数据的变更
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 清空所有的数据
     */
    public void clearAll() {
        // Empties all adapter lists but leaves page, cursor, scroll and footer state as they are;
        // reset also restores those.
        getAdapters().clear();
        headAdapters.clear();
        recommendAdapters.clear();
        followAdapters.clear();
    }

    /**
     * 清空当前Tab对象下的所有数据
     *
     * @param tab 需要清空的Tab
     */
    public void clearTab(int tab) {
        // Clears only the stored tab list; the visible list in getAdapters is not touched.
        if (tab == TAB_RECOMMEND) {
            recommendAdapters.clear();
        } else {
            followAdapters.clear();
        }
    }

    /**
     * 删除某一条数据
     *
     * @param paiId 派动态ID
     */
    public void removeItem(int paiId) {
        // The adapter is removed from the visible list and from both tab lists, so it cannot come
        // back after a tab switch. A full redraw follows.
        InfoFlowPaiAdapter adapter = findPaiAdapter(paiId);
        getAdapters().remove(adapter);
        getFollowAdapters().remove(adapter);
        getRecommendAdapters().remove(adapter);
        setQfAdapters(getAdapters());
        notifyDataSetChanged();
    }

    /**
     * 删除一条评论
     *
     * @param paiId  派动态ID
     * @param replyId 回复ID
     */
    public void removeReply(int paiId, int replyId) {
        InfoFlowPaiAdapter adapter = findPaiAdapter(paiId);
        if (adapter != null) {
            // The reply count is lowered by one after the search through the replies.
            List<InfoFlowPaiEntity.Reply> list = adapter.getEntity().getReplies();
            for (InfoFlowPaiEntity.Reply reply : list) {
                if (reply.getId() == replyId) {
                    list.remove(reply);
                    break;
                }
            }
            int num = adapter.getEntity().getReply_num();
            adapter.getEntity().setReply_num(num - 1);
            //通知界面数据的变更
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * 根据话题Id 来查找adapter
     */
    public InfoFlowPaiAdapter findPaiAdapter(int id) {
        // Walks every InfoFlowPaiAdapter found by the base type lookup and returns the first whose
        // entity id matches, or null.
        List<InfoFlowPaiAdapter> adapters = findAdaptersByType(InfoFlowPaiAdapter.class);
        for (InfoFlowPaiAdapter adapter : adapters) {
            if (adapter.getEntity().getId() == id) {
                return adapter;
            }
        }
        return null;
    }

    /**
     * 获取当前游标
     */
    public String getCursor() {
        // Returns the cursor of the current tab; setCursor writes it per tab.
        return currentTab == TAB_RECOMMEND ? recommendState.getCursor() : followState.getCursor();
    }

    public List<QfModuleAdapter> getFollowAdapters() {
        return followAdapters;
    }

    /**
     * 获取原来的headList的数量
     */
    public int getHeadCount() {
        // Counts head adapters, including the tab bar when one was added.
        return headAdapters.size();
    }

    public List<QfModuleAdapter> getRecommendAdapters() {
        return recommendAdapters;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    @Override
    public void setFooterState(int state) {
        // The state goes to the current tab, then the last visible adapter is notified so the
        // footer redraws; with an empty list the state is only stored.
        if (currentTab == TAB_RECOMMEND) {
            recommendState.setFootState(state);
        } else {
            followState.setFootState(state);
        }
        int position = getAdapters().size() - 1;
        if (position >= 0) {
            //倒数第一个adapter
            QfModuleAdapter moduleAdapter = (QfModuleAdapter) getAdapters().get(position);
            moduleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 当前的是第几页
     */
    public int getPage() {
        return currentTab == TAB_RECOMMEND ? recommendState.getPage() : followState.getPage();
    }

    /**
     * 获取模块配置的列表类型，没有配置时为0
     */
    public int getInfoListType(Module moduleConfig) {
        // A null config gives 0, so no tab bar is added.
        if (moduleConfig != null) {
            return moduleConfig.getInfo_list_type();
        }
        return 0;
    }

    /**
     * 获取当前应该滚动的状态
     */
    public ViewState getCurrentState() {
        // The state of the tab being left decides the scroll. If it was no further down than the
        // head, the new tab starts at the last head entry with offset 0. For example, with 4 head
        // adapters a saved follow position of 3 gives 3 - 4 = -1, so recommend is set to position
        // 3. Otherwise the new tab's own saved state is returned.
        if (currentTab == TAB_RECOMMEND) {
            if (followState.getPosition() - headAdapters.size() <= 0) {
                //表示在Head顶部
                recommendState.setPosition(headAdapters.size() - 1);
                recommendState.setOffset(0);
            }
            return recommendState;
        } else {
            if (recommendState.getPosition() - headAdapters.size() <= 0) {
                //表示在Head顶部
                followState.setPosition(headAdapters.size() - 1);
                followState.setOffset(0);
            }
            return followState;
        }
    }

    /**
     * Restores both tabs to page 1, cursor "0", position 0 and offset 0; the current tab and
     * footer states are kept.
     */
    public void reset() {
        clearAll();
        recommendState.setPage(1);
        recommendState.setCursor("0");
        recommendState.setPosition(0);
        recommendState.setOffset(0);
        followState.setPage(1);
        followState.setCursor("0");
        followState.setPosition(0);
        followState.setOffset(0);
    }


    /**
     * 设置当前的游标
     *
     * @param cursor 游标
     * @param tab    对应的Tab
     */
    public void setCursor(String cursor, int tab) {
        // Writes the cursor of the named tab, which need not be the current one.
        if (tab == TAB_RECOMMEND) {
            recommendState.setCursor(cursor);
        } else {
            followState.setCursor(cursor);
        }
    }

    /**
     * 返回值  是否加载提示Adapter
     *
     * @param tab 切换到的Tab
     * @return true 加载 loadingAdapter
     */
    public boolean switchTab(int tab, int position, int offset) {

        // currentTab is set first, so the setFooterState call in the logged-out branch writes to
        // the follow state.
        currentTab = tab;
        if (tab == TAB_RECOMMEND) {
            // The scroll of the tab being left is saved only when it is past the head.
            if (position >= headAdapters.size()) {
                followState.setPosition(position);
                followState.setOffset(offset);
            }
            // An empty tab gets a PaiLoadingAdapter, and true tells the caller to start loading;
            // showLoadFailed later looks for this adapter at the front of the list.
            if (recommendAdapters != null && recommendAdapters.size() == 0) {
                //空数据的情况下  添加加载提示
                getAdapters().clear();
                recommendAdapters.add(new PaiLoadingAdapter(getContext()));
                getAdapters().addAll(headAdapters);
                getAdapters().addAll(recommendAdapters);
                setQfAdapters(getAdapters());
                // Signals removal from the head count onward, sized by the number of adapters in
                // the follow list.
                notifyItemRangeRemoved(headAdapters.size(), followAdapters.size());
                return true;
            } else {
                getAdapters().clear();
                getAdapters().addAll(headAdapters);
                getAdapters().addAll(recommendAdapters);
                setQfAdapters(getAdapters());
                notifyItemRangeChanged(headAdapters.size(), recommendAdapters.size());
                return false;
            }
        }
        else {
            if (position >= headAdapters.size()) {
                recommendState.setPosition(position);
                recommendState.setOffset(offset);
            }

            // A logged-out user always gets the login prompt, footer 1107 and false, so no load is
            // started.
            if (UserDataManager.getInstance().isLogin()) {
                if (followAdapters != null && followAdapters.size() == 0) {
                    //空数据的情况下  添加加载提示
                    getAdapters().clear();
                    followAdapters.add(new PaiLoadingAdapter(getContext()));
                    getAdapters().addAll(headAdapters);
                    getAdapters().addAll(followAdapters);
                    setQfAdapters(getAdapters());
                    notifyItemRangeRemoved(headAdapters.size(), recommendAdapters.size());
                    return true;
                } else {
                    getAdapters().clear();
                    getAdapters().addAll(headAdapters);
                    getAdapters().addAll(followAdapters);
                    setQfAdapters(getAdapters());
                    notifyItemRangeChanged(headAdapters.size(), followAdapters.size());
                    return false;
                }
            } else {
                getAdapters().clear();
                followAdapters.clear();
                //添加登录的空白adapter
                followAdapters.add(new PaiShowLoginAdapter(getContext()));
                setFooterState(1107);
                getAdapters().addAll(headAdapters);
                getAdapters().addAll(followAdapters);
                setQfAdapters(getAdapters());
                notifyItemRangeRemoved(headAdapters.size(), recommendAdapters.size());
                return false;
            }
        }
    }

    /**
     * Must be set before updateFeed receives head data for the tab bar decision to use it.
     */
    public void setModuleConfig(Module moduleConfig) {
        this.moduleConfig = moduleConfig;
    }
}

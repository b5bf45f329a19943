/*
 * Shows one ad row inside a module list, using an ad fetched asynchronously when the adapter is
 * constructed. A successful response replaces adContent and asks both this adapter and the outer
 * delegate adapter to rebind this module's row. Otherwise the load is marked failed, which rebinds
 * the row and empties the ad container. bindData then picks by show type between native views that
 * bindAdContent builds inside the frame layout and an HTML template in the web view. needBind and
 * boundHolder together stop a bind that rendered an ad from being repeated on the same holder.
 */
package com.eldania.forum.activity.infoflowmodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.eldania.forum.MyApplication;
import com.eldania.forum.R;
import com.eldania.forum.activity.infoflowmodule.commonview.ModuleTopView.ClassicModuleTopView;
import com.eldania.forum.activity.infoflowmodule.viewholder.BaseView;
import com.eldania.forum.base.module.BaseQfDelegateAdapter;
import com.eldania.forum.base.module.QfModuleAdapter;
import com.eldania.forum.entity.cloudad.AdContentEntity;
import com.eldania.forum.entity.cloudad.CloudAdBaseEntity;
import com.eldania.forum.entity.cloudad.SmartCloudAdEntity;
import com.eldania.forum.wedgit.NestedScrollWebView;

import e.b.a.a.b_2;
import e.b.a.a.j.h_2;

import lib.common.http.ApiFactory;
import lib.common.log.LogUtils;
import lib.base.app.api.CloudAdApi;
import lib.base.app.stats.AdEventTracker;
import lib.base.app.util.AdReportManager;
import lib.base.app.util.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 智能云广告
 */
public final class SmartCloudAdapter extends
		QfModuleAdapter<SmartCloudAdEntity, BaseView> {
	/**
	 * Log tag for the ad dump in bindData.
	 */
	public final String tag;
	public Context context;
	/**
	 * True until the first bind that gets past the ad-id check; binds that return earlier leave it
	 * set.
	 */
	public boolean  needBind;
	/**
	 * Holder that received the last rendering bind; a different holder for the row is always
	 * bound.
	 */
	private BaseView boundHolder;
	/**
	 * Starts as a fresh entity and is replaced whole by the response data.
	 */
	public AdContentEntity adContent;
	public SmartCloudAdEntity smartCloudAdEntity;
	public BaseQfDelegateAdapter delegateAdapter;
	/**
	 * Set from the response callback; when true, binds only clear the frame layout.
	 */
	public boolean loadFailed;


	@Override
	public int getItemCount() {
		// The module always contributes exactly one row.
		return 1;
	}


	public SmartCloudAdapter(Context mContext, SmartCloudAdEntity smartCloudAdEntity,
			BaseQfDelegateAdapter delegateAdapter) {
		this(mContext,smartCloudAdEntity);
		this.delegateAdapter = delegateAdapter;
	}

	public SmartCloudAdapter(Context mContext, SmartCloudAdEntity smartCloudAdEntity) {
		this.tag = "SmartCloudAdapter";
		this.context = mContext;
		this.adContent = new AdContentEntity();
		this.smartCloudAdEntity = smartCloudAdEntity;
		this.needBind=true;
		// The request starts here, so the ad may arrive before or after the first bind. Either way
		// a bind runs after the data is stored.
		CloudAdApi api = ApiFactory.create(CloudAdApi.class);
		api.getAdContent(MyApplication.getSiteId(), smartCloudAdEntity.getPosition_type(), 1,
			MyApplication.getCloudAdUuid())
			.enqueue(new Callback<CloudAdBaseEntity<AdContentEntity>>() {
				@Override
				public void onResponse(
					Call<CloudAdBaseEntity<AdContentEntity>> call,
					Response<CloudAdBaseEntity<AdContentEntity>> response) {
					try {
						// A missing body, missing data or an ad id of 0 all count as failure. Any
						// exception while handling the response is only printed.
						if (response.body() == null) {
							setLoadFailed(true);
							return;
						}
						CloudAdBaseEntity<AdContentEntity> cloudAdContent = response.body();
						if (cloudAdContent.getData() == null) {
							setLoadFailed(true);
							return;
						}
						CloudAdBaseEntity<AdContentEntity> cloudAdContent1 = response.body();
						AdContentEntity data = cloudAdContent1.getData();
						adContent = data;
						// A non-zero ad id means real content, so this adapter and the enclosing
						// delegate adapter are both notified and the row rebinds with it.
						if (adContent.getAd_id() != 0 ) {
							notifyDataSetChanged();
							delegateAdapter.notifyItemChanged(
								getModulePosition());
						} else {
							setLoadFailed(true);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Call<CloudAdBaseEntity<AdContentEntity>> call,
					Throwable t) {
					// A transport failure only calls refresh with this module's position;
					// loadFailed is not set.
					refresh(getModulePosition());
				}
			});
	}

	@Override
	public SmartCloudHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_smart_cloud_layout, parent,
			false);
		return new SmartCloudHolder(view);
	}

	@Override
	public SmartCloudAdEntity getModuleEntity() {
		return smartCloudAdEntity;
	}

	@Override
	public b_2 onCreateLayoutHelper() {
		return new h_2();
	}

	/**
	 * True when the group holds at least one child.
	 */
	public final boolean hasChildViews(ViewGroup viewGroup) {
		return viewGroup.getChildCount() != 0;
	}

	@Override
	public void bindData(BaseView holder, int i, int i1) {
		// Without this flag, scrolling back would re-inflate the ad and reload the web view on
		// every bind; a holder made anew for the row is bound once as well.
		if (!needBind && holder == boundHolder){
			return;
		}
		LogUtils.debug(this.tag,adContent.toString());
		SmartCloudHolder holder1 = (SmartCloudHolder) holder;
		// An ad id of 0 means no content has been stored yet. Returning before needBind is cleared
		// lets the bind that follows the response render the ad.
		if (!loadFailed) {
			if (adContent.getAd_id() == 0) {
				return;
			}
			int showType = adContent.getShow_type();
			// Show type 0 builds native views only when the placement type is 1, and type 1 loads
			// the HTML template. Any other value just logs, yet still clears needBind below.
			switch(showType) {
				case 0:
					holder1.getWebView().setVisibility(View.GONE);
					holder1.getFrameLayout().setVisibility(View.VISIBLE);
					if(adContent.getPlacement_type()==1){
						bindAdContent(adContent,holder1);
					}
					break;
				case 1: holder1.getWebView().setVisibility(View.VISIBLE);
					holder1.getFrameLayout().setVisibility(View.GONE);
					loadHtml(holder1.getWebView(), adContent.getTemplate());
					break;
				default:
					LogUtils.debug("SmartCloudAdapter", "showType有问题");
					break;
			}
			needBind = false;
			boundHolder = holder;
			return;
		}
		// Reached only when loading failed: empties any ad views the container held.
		holder1.getFrameLayout().removeAllViews();
	}

	public final void loadHtml(NestedScrollWebView webView, String htmlContent) {
		// Renders the template string itself as UTF-8 HTML rather than fetching a page.
		webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
	}

	public final void refresh(int position) {

	}

	/**
	 * Notifies so that bindData runs again and, when failed is true, clears the frame layout.
	 */
	public final void setLoadFailed(boolean failed) {
		this.loadFailed = failed;
		notifyDataSetChanged();
	}

	public final void bindAdContent(final AdContentEntity adContentEntity, SmartCloudHolder holder) {
		View view = new View(context);
		// Image show types 1 to 4 each inflate their own layout and hand it to a holder bind
		// method; 3 and 4 share bindTwoImageAd with different layouts, and any other value leaves
		// an empty View. Inflating without a parent means the layout root's size attributes are
		// not applied.
		switch(adContentEntity.getImg_show_type()) {
			case 1:
				view = LayoutInflater.from(context).inflate(R.layout.item_smart_cloud_only_image, null, false);
				holder.bindOnlyImageAd(context,view,adContentEntity.getHasRead(),
					adContentEntity, new BaseView.OnAdActionListener() {
					@Override
					public final void onAction(View view) {
						refresh(getModulePosition());
					}
				});
				break;
			case 2:
				view = LayoutInflater.from(context).inflate(R.layout.item_smart_cloud_banner, null, false);
				holder.bindBannerAd(context,view, adContentEntity.getHasRead(),
					adContentEntity, new BaseView.OnAdActionListener() {

					@Override
					public final void onAction(View view) {
						refresh(getModulePosition());
					}
				});
				break;
			case 3:
				view = LayoutInflater.from(context).inflate(R.layout.item_smart_ad_two_image_retract, null, false);
				holder.bindTwoImageAd(context,view,adContentEntity.getHasRead(),
					adContentEntity, new BaseView.OnAdActionListener() {
					@Override
					public final void onAction(View view) {
						refresh(getModulePosition());
					}
				});
				break;
			case 4:
				view = LayoutInflater.from(context).inflate(R.layout.item_smart_ad_two_image_bespread, null, false);
				holder.bindTwoImageAd(context,view, adContentEntity.getHasRead(),
					adContentEntity, new BaseView.OnAdActionListener() {
					@Override
					public final void onAction(View view) {
						refresh(getModulePosition());
					}
				});
				break;
			default:
				view = new View(context);
				break;
		}
		// Clearing first keeps the container to a single ad when a holder is bound again.
		if(hasChildViews(holder.getFrameLayout())){
			holder.getFrameLayout().removeAllViews();
		}
		holder.getFrameLayout().addView(view);
		// A tap on the container opens the link with a need-login value of 0, then logs the click
		// and reports it with the ad id, the ad type and 1.
		holder.getFrameLayout().setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				AppUtils.openDirect(context,adContentEntity.getLink_url(),0);
				AdEventTracker.onAdClick(String.valueOf(adContentEntity.getAd_id()));
				AdReportManager.getInstance().report(adContentEntity.getAd_id(),adContentEntity.getAd_type(),1);
			}
		});
	}

	/**
	 * Holder exposing the web view and frame layout of item_smart_cloud_layout; bindData shows one
	 * and hides the other.
	 */
	public static final  class SmartCloudHolder extends BaseView {
		public final FrameLayout getFrameLayout() {
			return this.frameLayout;
		}

		public final NestedScrollWebView getWebView() {
			return this.webView;
		}
		public  NestedScrollWebView webView;
		public FrameLayout frameLayout;


		public SmartCloudHolder(View itemView) {
			super(itemView);
			ClassicModuleTopView topView = (ClassicModuleTopView) getView(R.id.top);
			View view = getView(R.id.webview);
			this.webView = (NestedScrollWebView) view;
			view = getView(R.id.framelayout);
			this.frameLayout = (FrameLayout)view;
		}
	}
}

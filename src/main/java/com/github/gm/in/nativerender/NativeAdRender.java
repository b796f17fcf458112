/*
 * Renders a non-express mediated native ad into a container the caller supplies: it picks a layout
 * from the ad's image mode, inflates it and wires it to the SDK. bind picks one of five builder
 * methods. Each builder inflates its own layout by resource name, collects its views into a holder
 * subclass, builds a GMViewBinder over the same view ids, starts image downloads for its pictures
 * and then hands off to bindData. bindData is the shared last step: it forwards SDK click and show
 * events and dislike taps to the NativeAdShowListener, registers the click and creative views with
 * the ad, and fills the text, icon and call-to-action button. Layouts and ids are looked up by
 * name through ResourceUtil, so each layout must define every id its builder and bindData use.
 */
package com.github.gm.in.nativerender;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.github.gm.in.res.ImageLoader;
import com.github.gm.in.res.ResourceEntry;
import com.github.gm.in.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲原生广告按照不同广告类型进行自定义渲染
 */
public class NativeAdRender {

    /**
     * Entry point. A null ad or an express ad renders nothing and leaves the container as it was.
     * The image mode chooses the builder: 2 small, 3 large, 4 three-image, 16 vertical, and 5 and
     * 15 video, which share one layout. Any other mode leaves adView null, so the container keeps
     * its current content.
     */
    public static void bind(Activity activity, ViewGroup viewGroup, GMNativeAd ad, NativeAdShowListener nativeAdShowListener) {
        if (ad == null) {
            return;
        }
        if (ad.isExpressAd()) {
            return;
        }
        View adView = null;
        if (ad.getAdImageMode() == 2) {
            //小图
            adView = getSmallAdView(activity, viewGroup, ad, nativeAdShowListener);
        } else if (ad.getAdImageMode() == 3) {
            //大图
            adView = getLargeAdView(activity, viewGroup, ad, nativeAdShowListener);
        } else if (ad.getAdImageMode() == 4) {
            //三图
            adView = getGroupAdView(activity, viewGroup, ad, nativeAdShowListener);
        } else if (ad.getAdImageMode() == 5) {
            //视频
            adView = getVideoView(activity, viewGroup, ad, nativeAdShowListener);
        } else if (ad.getAdImageMode() == 16) {
            //垂直图片
            adView = getVerticalAdView(activity, viewGroup, ad, nativeAdShowListener);
        } else if (ad.getAdImageMode() == 15) {
            //竖屏视频
            adView = getVideoView(activity, viewGroup, ad, nativeAdShowListener);
        }
        // Only a built view replaces the container's contents. removeAllViews clears what was
        // shown before, so calling bind again on the same container swaps the old ad out instead
        // of stacking a second one. The MATCH_PARENT params override whatever params inflation
        // took from the container.
        if (adView != null) {
            adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            viewGroup.removeAllViews();
            viewGroup.addView(adView);
        }
    }

    /**
     * 小图
     */
    private static View getSmallAdView(Activity activity, ViewGroup viewGroup, final GMNativeAd ad, NativeAdShowListener nativeAdShowListener) {
        // Small-image variant. The holder is declared final because the anonymous image callback
        // below captures it and writes the bitmap into it.
        final SmallViewHolder smallViewHolder = new SmallViewHolder();
        // The container is passed as parent with attachToRoot false. The layout root then gets
        // layout params suited to that container, but attaching it is left to bind, which adds it
        // only after all binding is done.
        View adView = LayoutInflater.from(activity).inflate(ResourceUtil.getLayoutResourceId(activity, "native_ad_small"), viewGroup, false);
        smallViewHolder.smallImage = adView.findViewById(ResourceUtil.getIdResourceId(activity, "iv_main"));
        smallViewHolder.description = adView.findViewById(ResourceUtil.getIdResourceId(activity, "tv_description"));
        smallViewHolder.icon = adView.findViewById(ResourceUtil.getIdResourceId(activity, "iv_icon"));
        smallViewHolder.source = adView.findViewById(ResourceUtil.getIdResourceId(activity, "tv_source"));
        smallViewHolder.dislike = adView.findViewById(ResourceUtil.getIdResourceId(activity, "iv_dislike"));
        smallViewHolder.title = adView.findViewById(ResourceUtil.getIdResourceId(activity, "tv_title"));
        smallViewHolder.creativeButton = adView.findViewById(ResourceUtil.getIdResourceId(activity, "btn_creative"));
        //自定义广告渲染需要声明以下定义逻辑，用于注册创意点击，创意点点击后需声明对应的ID
        GMViewBinder viewBinder = new GMViewBinder.Builder(ResourceUtil.getLayoutResourceId(activity, "native_ad_small"))
                .titleId(ResourceUtil.getIdResourceId(activity, "tv_title"))
                .sourceId(ResourceUtil.getIdResourceId(activity, "tv_source"))
                .descriptionTextId(ResourceUtil.getIdResourceId(activity, "tv_description"))
                .mainImageId(ResourceUtil.getIdResourceId(activity, "iv_main"))
                .callToActionId(ResourceUtil.getIdResourceId(activity, "btn_creative"))
                .iconImageId(ResourceUtil.getIdResourceId(activity, "iv_icon"))
                .build();
        // The binder repeats the layout and the ids just looked up. registerView in bindData
        // receives this binder together with the inflated view, so both must describe the same
        // layout.
        smallViewHolder.viewBinder = viewBinder;

        // An image is fetched only for a non-empty image URL. A null or empty URL skips the
        // request, and iv_main keeps what the layout gives it. On success the bitmap is set on
        // smallImage.
        if (!TextUtils.isEmpty(ad.getImageUrl())) {
            ImageLoader.getInstance(activity).load(new ResourceEntry(1, ad.getImageUrl()), new ImageLoader.ImageLoaderListener() {
                @Override
                public void onSuccess(String url, Bitmap bitmap) {
                    smallViewHolder.smallImage.setImageBitmap(bitmap);
                }

                @Override
                public void onFail(String url, String errorMsg) {

                }
            });
        }

        // Binding runs after the image request has been started and before bind attaches the view
        // to the container.
        bindData(activity, adView, smallViewHolder, ad, viewBinder, nativeAdShowListener);

        return adView;
    }


    /**
     * 大图
     */
    private static View getLargeAdView(Activity activity, ViewGroup viewGroup, final GMNativeAd ad, NativeAdShowListener nativeAdShowListener) {
        // Large-image variant. It follows the same steps as the small one, using the
        // native_ad_large layout, and the downloaded image goes into largeImage.
        final LargeViewHolder largeViewHolder = new LargeViewHolder();
        View adView = LayoutInflater.from(activity).inflate(ResourceUtil.getLayoutResourceId(activity, "native_ad_large"), viewGroup, false);
        largeViewHolder.largeImage = adView.findViewById(ResourceUtil.getIdResourceId(activity, "iv_main"));
        largeViewHolder.description = adView.findViewById(ResourceUtil.getIdResourceId(activity, "tv_description"));
        largeViewHolder.icon = adView.findViewById(ResourceUtil.getIdResourceId(activity, "iv_icon"));
        largeViewHolder.source = adView.findViewById(ResourceUtil.getIdResourceId(activity, "tv_source"));
        largeViewHolder.dislike = adView.findViewById(ResourceUtil.getIdResourceId(activity, "iv_dislike"));
        largeViewHolder.title = adView.findViewById(ResourceUtil.getIdResourceId(activity, "tv_title"));
        largeViewHolder.creativeButton = adView.findViewById(ResourceUtil.getIdResourceId(activity, "btn_creative"));
        //自定义广告渲染需要声明以下定义逻辑，用于注册创意点击，创意点点击后需声明对应的ID
        GMViewBinder viewBinder = new GMViewBinder.Builder(ResourceUtil.getLayoutResourceId(activity, "native_ad_large"))
                .titleId(ResourceUtil.getIdResourceId(activity, "tv_title"))
                .sourceId(ResourceUtil.getIdResourceId(activity, "tv_source"))
                .descriptionTextId(ResourceUtil.getIdResourceId(activity, "tv_description"))
                .mainImageId(ResourceUtil.getIdResourceId(activity, "iv_main"))
                .callToActionId(ResourceUtil.getIdResourceId(activity, "btn_creative"))
                .iconImageId(ResourceUtil.getIdResourceId(activity, "iv_icon"))
                .build();
        largeViewHolder.viewBinder = viewBinder;

        if (!TextUtils.isEmpty(ad.getImageUrl())) {
            ImageLoader.getInstance(activity).load(new ResourceEntry(1, ad.getImageUrl()), new ImageLoader.ImageLoaderListener() {
                @Override
                public void onSuccess(String url, Bitmap bitmap) {
                    largeViewHolder.largeImage.setImageBitmap(bitmap);
                }

                @Override
                public void onFail(String url, String errorMsg) {

                }
            });
        }

        // Shared binding, with the large holder so that bindData adds largeImage as a click area.
        bindData(activity, adView, largeViewHolder, ad, viewBinder, nativeAdShowListener);

        return adView;
    }

    /**
     * 三图
     */
    private static View getGroupAdView(Activity activity, ViewGroup viewGroup, final GMNativeAd ad, NativeAdShowListener nativeAdShowListener) {
        // Three-image variant. The binder maps both the main image and group image 1 to iv_image1,
        // and group images 2 and 3 to their own views.
        final GroupViewHolder groupViewHolder = new GroupViewHolder();
        View adView = LayoutInflater.from(activity).inflate(ResourceUtil.getLayoutResourceId(activity, "native_ad_group"), viewGroup, false);
        groupViewHolder.groupImage1 = adView.findViewById(ResourceUtil.getIdResourceId(activity, "iv_image1"));
        groupViewHolder.groupImage2 = adView.findViewById(ResourceUtil.getIdResourceId(activity, "iv_image2"));
        groupViewHolder.groupImage3 = adView.findViewById(ResourceUtil.getIdResourceId(activity, "iv_image3"));
        groupViewHolder.description = adView.findViewById(ResourceUtil.getIdResourceId(activity, "tv_description"));
        groupViewHolder.icon = adView.findViewById(ResourceUtil.getIdResourceId(activity, "iv_icon"));
        groupViewHolder.source = adView.findViewById(ResourceUtil.getIdResourceId(activity, "tv_source"));
        groupViewHolder.dislike = adView.findViewById(ResourceUtil.getIdResourceId(activity, "iv_dislike"));
        groupViewHolder.title = adView.findViewById(ResourceUtil.getIdResourceId(activity, "tv_title"));
        groupViewHolder.creativeButton = adView.findViewById(ResourceUtil.getIdResourceId(activity, "btn_creative"));
        //自定义广告渲染需要声明以下定义逻辑，用于注册创意点击，创意点点击后需声明对应的ID
        GMViewBinder viewBinder = new GMViewBinder.Builder(ResourceUtil.getLayoutResourceId(activity, "native_ad_group"))
                .titleId(ResourceUtil.getIdResourceId(activity, "tv_title"))
                .sourceId(ResourceUtil.getIdResourceId(activity, "tv_source"))
                .descriptionTextId(ResourceUtil.getIdResourceId(activity, "tv_description"))
                .mainImageId(ResourceUtil.getIdResourceId(activity, "iv_image1"))
                .callToActionId(ResourceUtil.getIdResourceId(activity, "btn_creative"))
                .iconImageId(ResourceUtil.getIdResourceId(activity, "iv_icon"))
                .groupImage1Id(ResourceUtil.getIdResourceId(activity, "iv_image1"))
                .groupImage2Id(ResourceUtil.getIdResourceId(activity, "iv_image2"))
                .groupImage3Id(ResourceUtil.getIdResourceId(activity, "iv_image3"))
                .build();
        groupViewHolder.viewBinder = viewBinder;

        // Images are requested only when the ad lists at least three URLs, and only the first
        // three are used. A list of two URLs loads none of them; a list of four loads entries 0 to
        // 2 and ignores the fourth. Each URL is still checked on its own, so an empty second entry
        // leaves only iv_image2 without a bitmap.
        if (ad.getImageList() != null && ad.getImageList().size() >= 3) {
            String imageUrl1 = ad.getImageList().get(0);
            String imageUrl2 = ad.getImageList().get(1);
            String imageUrl3 = ad.getImageList().get(2);

            if (!TextUtils.isEmpty(imageUrl1)) {
                ImageLoader.getInstance(activity).load(new ResourceEntry(1, imageUrl1), new ImageLoader.ImageLoaderListener() {
                    @Override
                    public void onSuccess(String url, Bitmap bitmap) {
                        groupViewHolder.groupImage1.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onFail(String url, String errorMsg) {

                    }
                });
            }

            if (!TextUtils.isEmpty(imageUrl2)) {
                ImageLoader.getInstance(activity).load(new ResourceEntry(1, imageUrl2), new ImageLoader.ImageLoaderListener() {
                    @Override
                    public void onSuccess(String url, Bitmap bitmap) {
                        groupViewHolder.groupImage2.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onFail(String url, String errorMsg) {

                    }
                });
            }

            if (!TextUtils.isEmpty(imageUrl3)) {
                ImageLoader.getInstance(activity).load(new ResourceEntry(1, imageUrl3), new ImageLoader.ImageLoaderListener() {
                    @Override
                    public void onSuccess(String url, Bitmap bitmap) {
                        groupViewHolder.groupImage3.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onFail(String url, String errorMsg) {

                    }
                });
            }

        }

        // All three group images become click areas in bindData, even when their URLs were
        // missing.
        bindData(activity, adView, groupViewHolder, ad, viewBinder, nativeAdShowListener);

        return adView;
    }


    /**
     * 视频
     */
    private static View getVideoView(Activity activity, ViewGroup viewGroup, final GMNativeAd ad, NativeAdShowListener nativeAdShowListener) {
        // Video variant, shared by image modes 5 and 15. No image is fetched here. Instead the
        // binder's media view id names mv_main as the video container, and the holder expects that
        // view to be a FrameLayout.
        final VideoViewHolder videoViewHolder = new VideoViewHolder();
        View adView = LayoutInflater.from(activity).inflate(ResourceUtil.getLayoutResourceId(activity, "native_ad_video"), viewGroup, false);
        videoViewHolder.videoView = adView.findViewById(ResourceUtil.getIdResourceId(activity, "mv_main"));
        videoViewHolder.description = adView.findViewById(ResourceUtil.getIdResourceId(activity, "tv_description"));
        videoViewHolder.icon = adView.findViewById(ResourceUtil.getIdResourceId(activity, "iv_icon"));
        videoViewHolder.source = adView.findViewById(ResourceUtil.getIdResourceId(activity, "tv_source"));
        videoViewHolder.dislike = adView.findViewById(ResourceUtil.getIdResourceId(activity, "iv_dislike"));
        videoViewHolder.title = adView.findViewById(ResourceUtil.getIdResourceId(activity, "tv_title"));
        videoViewHolder.creativeButton = adView.findViewById(ResourceUtil.getIdResourceId(activity, "btn_creative"));
        //自定义广告渲染需要声明以下定义逻辑，用于注册创意点击，创意点点击后需声明对应的ID
        GMViewBinder viewBinder = new GMViewBinder.Builder(ResourceUtil.getLayoutResourceId(activity, "native_ad_video"))
                .titleId(ResourceUtil.getIdResourceId(activity, "tv_title"))
                .sourceId(ResourceUtil.getIdResourceId(activity, "tv_source"))
                .descriptionTextId(ResourceUtil.getIdResourceId(activity, "tv_description"))
                .mediaViewIdId(ResourceUtil.getIdResourceId(activity, "mv_main"))//视频的容器ID
                .callToActionId(ResourceUtil.getIdResourceId(activity, "btn_creative"))
                .iconImageId(ResourceUtil.getIdResourceId(activity, "iv_icon"))
                .build();
        videoViewHolder.viewBinder = viewBinder;

        // bindData adds the FrameLayout container itself as a click area for this variant.
        bindData(activity, adView, videoViewHolder, ad, viewBinder, nativeAdShowListener);

        return adView;
    }


    /**
     * 竖图
     */
    private static View getVerticalAdView(Activity activity, ViewGroup viewGroup, final GMNativeAd ad, NativeAdShowListener nativeAdShowListener) {
        // Vertical-image variant. It follows the same steps as the large one, using the
        // native_ad_vertical layout, and the downloaded image goes into verticalImage.
        final VerticalViewHolder verticalViewHolder = new VerticalViewHolder();
        View adView = LayoutInflater.from(activity).inflate(ResourceUtil.getLayoutResourceId(activity, "native_ad_vertical"), viewGroup, false);
        verticalViewHolder.verticalImage = adView.findViewById(ResourceUtil.getIdResourceId(activity, "iv_main"));
        verticalViewHolder.description = adView.findViewById(ResourceUtil.getIdResourceId(activity, "tv_description"));
        verticalViewHolder.icon = adView.findViewById(ResourceUtil.getIdResourceId(activity, "iv_icon"));
        verticalViewHolder.source = adView.findViewById(ResourceUtil.getIdResourceId(activity, "tv_source"));
        verticalViewHolder.dislike = adView.findViewById(ResourceUtil.getIdResourceId(activity, "iv_dislike"));
        verticalViewHolder.title = adView.findViewById(ResourceUtil.getIdResourceId(activity, "tv_title"));
        verticalViewHolder.creativeButton = adView.findViewById(ResourceUtil.getIdResourceId(activity, "btn_creative"));
        //自定义广告渲染需要声明以下定义逻辑，用于注册创意点击，创意点点击后需声明对应的ID
        GMViewBinder viewBinder = new GMViewBinder.Builder(ResourceUtil.getLayoutResourceId(activity, "native_ad_vertical"))
                .titleId(ResourceUtil.getIdResourceId(activity, "tv_title"))
                .sourceId(ResourceUtil.getIdResourceId(activity, "tv_source"))
                .descriptionTextId(ResourceUtil.getIdResourceId(activity, "tv_description"))
                .mainImageId(ResourceUtil.getIdResourceId(activity, "iv_main"))
                .callToActionId(ResourceUtil.getIdResourceId(activity, "btn_creative"))
                .iconImageId(ResourceUtil.getIdResourceId(activity, "iv_icon"))
                .build();
        verticalViewHolder.viewBinder = viewBinder;

        if (!TextUtils.isEmpty(ad.getImageUrl())) {
            ImageLoader.getInstance(activity).load(new ResourceEntry(1, ad.getImageUrl()), new ImageLoader.ImageLoaderListener() {
                @Override
                public void onSuccess(String url, Bitmap bitmap) {
                    verticalViewHolder.verticalImage.setImageBitmap(bitmap);
                }

                @Override
                public void onFail(String url, String errorMsg) {

                }
            });
        }

        // Shared binding, with the vertical holder so that verticalImage becomes a click area.
        bindData(activity, adView, verticalViewHolder, ad, viewBinder, nativeAdShowListener);

        return adView;
    }


    /**
     * 将数据绑定到视图
     */
    private static void bindData(Activity activity, View convertView, final BaseViewHolder viewHolder, final GMNativeAd ad, GMViewBinder viewBinder, NativeAdShowListener nativeAdShowListener) {
        // The dislike listener is set without a null check, so every layout must contain
        // iv_dislike. A tap only reports onNativeAdClosed; removing the ad view is left to the
        // listener. The listener itself may be null, and each callback here checks for that.
        viewHolder.dislike.setOnClickListener(v -> {
            if (nativeAdShowListener != null) {
                nativeAdShowListener.onNativeAdClosed();
            }
        });
        // SDK click and show events are forwarded as onNativeAdClicked and onNativeAdShow. The
        // dislike tap above is the only source of onNativeAdClosed.
        ad.setNativeAdListener(new GMNativeAdListener() {
            @Override
            public void onAdClick() {
                if (nativeAdShowListener != null) {
                    nativeAdShowListener.onNativeAdClicked();
                }
            }

            @Override
            public void onAdShow() {
                if (nativeAdShowListener != null) {
                    nativeAdShowListener.onNativeAdShow();
                }
            }
        });

        //可点击的view集合
        List<View> clickViews = new ArrayList<>();

        // The whole ad view plus the title, description, icon and source views are general click
        // areas. The variant's image or video container is added below according to the holder's
        // runtime subclass.
        clickViews.add(convertView);
        clickViews.add(viewHolder.title);
        clickViews.add(viewHolder.description);
        clickViews.add(viewHolder.icon);
        clickViews.add(viewHolder.source);

        // Each subclass adds its own media views: one image for small, large and vertical, the
        // FrameLayout for video, and all three images for the group layout. A plain BaseViewHolder
        // adds nothing here.
        if (viewHolder instanceof LargeViewHolder) {
            clickViews.add(((LargeViewHolder) viewHolder).largeImage);
        } else if (viewHolder instanceof SmallViewHolder) {
            clickViews.add(((SmallViewHolder) viewHolder).smallImage);
        } else if (viewHolder instanceof VerticalViewHolder) {
            clickViews.add(((VerticalViewHolder) viewHolder).verticalImage);
        } else if (viewHolder instanceof VideoViewHolder) {
            clickViews.add(((VideoViewHolder) viewHolder).videoView);
        } else if (viewHolder instanceof GroupViewHolder) {
            GroupViewHolder groupViewHolder = (GroupViewHolder) viewHolder;

            clickViews.add(groupViewHolder.groupImage1);
            clickViews.add(groupViewHolder.groupImage2);
            clickViews.add(groupViewHolder.groupImage3);
        }


        //可点击的创意view的集合，一般是创意按钮
        List<View> creativeViews = new ArrayList<>();
        // The call-to-action button goes in a separate creative list, apart from the general click
        // views.
        creativeViews.add(viewHolder.creativeButton);

        // The root view is cast to ViewGroup here, so each layout's root must be a ViewGroup or
        // the cast throws ClassCastException. After registration the title and description are
        // shown as given. A null or empty source shows the fixed text 广告来源 instead.
        ad.registerView(activity, (ViewGroup) convertView, clickViews, creativeViews, viewBinder);

        //渲染标题
        viewHolder.title.setText(ad.getTitle());
        //渲染描述
        viewHolder.description.setText(ad.getDescription());
        //渲染来源
        viewHolder.source.setText(TextUtils.isEmpty(ad.getSource()) ? "广告来源" : ad.getSource());
        //渲染icon
        if (!TextUtils.isEmpty(ad.getIconUrl())) {
            // The icon is fetched only when the icon URL is non-empty, and on success the bitmap
            // goes into the icon view.
            ImageLoader.getInstance(activity).load(new ResourceEntry(1, ad.getIconUrl()), new ImageLoader.ImageLoaderListener() {
                @Override
                public void onSuccess(String url, Bitmap bitmap) {
                    viewHolder.icon.setImageBitmap(bitmap);
                }

                @Override
                public void onFail(String url, String errorMsg) {

                }
            });
        }

        //渲染创意按钮
        Button creativeButton = viewHolder.creativeButton;
        // The button is optional in a layout; when btn_creative is missing, all button handling is
        // skipped.
        if (creativeButton != null) {
            //判断广告的交互类型，渲染creativeButton
            switch (ad.getInteractionType()) {
                // Type 4 shows the ad's action text, or 立即下载 when it is empty. Type 5 always shows
                // 立即拨打 and ignores the action text. Types 2 and 3 share one branch with 查看详情 as
                // the fallback, so type 3 with empty action text shows 查看详情. Any other type hides
                // the button with GONE, so it takes no space in the layout.
                case 4:
                    //引导下载的按钮文案
                    creativeButton.setVisibility(View.VISIBLE);
                    creativeButton.setText(TextUtils.isEmpty(ad.getActionText()) ? "立即下载" : ad.getActionText());
                    break;
                case 5:
                    //拨打电话的按钮文案
                    creativeButton.setVisibility(View.VISIBLE);
                    creativeButton.setText("立即拨打");
                    break;
                case 2:
                case 3:
                    //其他类型交互的按钮文案
                    creativeButton.setVisibility(View.VISIBLE);
                    creativeButton.setText(TextUtils.isEmpty(ad.getActionText()) ? "查看详情" : ad.getActionText());
                    break;
                default:
                    creativeButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds the views every layout has, each filled by its builder from the same id names.
     * bindData reads these views plus the media fields of the subclass.
     */
    private static class BaseViewHolder {
        ImageView icon;//icon
        TextView title;//标题
        TextView description;//描述
        TextView source;
        ImageView dislike;//不喜欢
        Button creativeButton;//创意按钮
        GMViewBinder viewBinder;
    }


    /**
     * Each subclass adds only the media views its own layout has. bindData uses the runtime
     * subclass to decide which of them become click areas.
     */
    private static class SmallViewHolder extends BaseViewHolder {
        ImageView smallImage;//小图
    }

    private static class LargeViewHolder extends BaseViewHolder {
        ImageView largeImage;//大图
    }

    private static class VerticalViewHolder extends BaseViewHolder {
        ImageView verticalImage;//竖向图片
    }

    /**
     * Holds the video container looked up from mv_main, which is the same id the binder declares
     * as the media view.
     */
    private static class VideoViewHolder extends BaseViewHolder {
        FrameLayout videoView;//视频容器
    }

    /**
     * Holds the three images of mode 4. The first one is also the binder's main image.
     */
    private static class GroupViewHolder extends BaseViewHolder {
        ImageView groupImage1;
        ImageView groupImage2;
        ImageView groupImage3;
    }
}

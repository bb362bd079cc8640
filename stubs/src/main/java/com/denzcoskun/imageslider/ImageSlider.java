/* Stand-in for ImageSlideshow's ImageSlider (com.denzcoskun.imageslider), which no registry here
 * serves: a ViewPager of slides, one image (loaded with Glide) and its title per page, that tells
 * its ItemClickListener which slide was tapped and can move to the next slide on a timer. */
package com.denzcoskun.imageslider;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's slider, this one shows no page indicator dots and reads none of its layout
 * attributes, such as auto-cycle and period; it only passes them to FrameLayout, so sliding starts
 * only through startSliding.
 */
public class ImageSlider extends FrameLayout {
    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ItemClickListener itemClickListener;
    private long period;

    private final Runnable nextSlide = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = pager.getAdapter();
            if (adapter != null && adapter.getCount() > 0) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount());
            }
            handler.postDelayed(this, period);
        }
    };

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageList(List<SlideModel> imageList) {
        setImageList(imageList, null);
    }

    /** Shows a copy of imageList; a null scaleType crops the images to fill the view. */
    public void setImageList(List<SlideModel> imageList, ScaleTypes scaleType) {
        ImageView.ScaleType fit = scaleType == null ? ImageView.ScaleType.CENTER_CROP : scaleType.scaleType;
        pager.setAdapter(new SlideAdapter(new ArrayList<>(imageList), fit));
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /** Moves to the next slide (after the last, the first) every period milliseconds. */
    public void startSliding(long period) {
        this.period = period;
        handler.removeCallbacks(nextSlide);
        handler.postDelayed(nextSlide, period);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextSlide);
        super.onDetachedFromWindow();
    }

    private class SlideAdapter extends PagerAdapter {
        private final List<SlideModel> slides;
        private final ImageView.ScaleType scaleType;

        SlideAdapter(List<SlideModel> slides, ImageView.ScaleType scaleType) {
            this.slides = slides;
            this.scaleType = scaleType;
        }

        @Override
        public int getCount() {
            return slides.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            Context context = container.getContext();
            SlideModel slide = slides.get(position);
            FrameLayout page = new FrameLayout(context);
            ImageView image = new ImageView(context);
            image.setScaleType(scaleType);
            page.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            Glide.with(image).load(slide.getImageUrl()).into(image);
            if (slide.getTitle() != null) {
                TextView title = new TextView(context);
                title.setText(slide.getTitle());
                title.setTextColor(Color.WHITE);
                title.setBackgroundColor(0x80000000);
                int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
                title.setPadding(padding, padding, padding, padding);
                page.addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            }
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemSelected(position);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

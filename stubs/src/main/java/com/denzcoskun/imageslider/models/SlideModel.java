/* Stand-in for ImageSlideshow's SlideModel (com.denzcoskun.imageslider), which no registry here
 * serves: one slide of an ImageSlider, an image address and an optional title. */
package com.denzcoskun.imageslider.models;

public class SlideModel {
    private final String imageUrl;
    private final String title;

    public SlideModel(String imageUrl) {
        this(imageUrl, null);
    }

    public SlideModel(String imageUrl, String title) {
        this.imageUrl = imageUrl;
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }
}

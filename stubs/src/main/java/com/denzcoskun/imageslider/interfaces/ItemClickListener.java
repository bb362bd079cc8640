/* Stand-in for ImageSlideshow's ItemClickListener (com.denzcoskun.imageslider), which no registry
 * here serves: told the position of the slide the user tapped. */
package com.denzcoskun.imageslider.interfaces;

public interface ItemClickListener {
    void onItemSelected(int position);
}

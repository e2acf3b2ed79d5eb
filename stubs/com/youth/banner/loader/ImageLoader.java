// Stand-in for the youth Banner's ImageLoader: the app loads each slide's image (path = one entry
// of setImages) into the ImageView the Banner made for it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}

// Stand-in for the photo selector library's image model, which is not served here.
package com.selectphotos.model;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String imagePath;
    public String thumbnailPath;
}

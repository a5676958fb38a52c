// Stand-in for the vision library's GL texture: a named texture of a given size and target.
package com.google.android.libraries.vision.opengl;

import android.opengl.GLES20;

import unnamed.GlContext;
import unnamed.TextureSpec;

public class Texture {
    private final int name;
    public final int width;
    public final int height;
    public final int target;

    public Texture(int width, int height, int target) {
        int[] names = new int[1];
        GLES20.glGenTextures(1, names, 0);
        this.name = names[0];
        this.width = width;
        this.height = height;
        this.target = target;
    }

    public int getName() {
        return name;
    }

    public static Texture create(GlContext context, TextureSpec spec) {
        return new Texture(spec.dimensions.width, spec.dimensions.height, GLES20.GL_TEXTURE_2D);
    }
}

package shadow.framework.graphics;

/**
 * A pixel rectangle of a texture, kept as texture coordinates and as its own size in pixels.
 */
public class TextureRegion {

    public final Texture texture;
    public final float u1, v1, u2, v2;
    public final float width, height;

    public TextureRegion (Texture texture, float x, float y, float width, float height) {
        this.texture = texture;
        this.u1 = x / texture.width;
        this.v1 = y / texture.height;
        this.u2 = (x + width) / texture.width;
        this.v2 = (y + height) / texture.height;
        this.width = width;
        this.height = height;
    }
}

/*
 * Draws each of the four bubble shapes through a ShapeDrawable and checks pixels. It checks the
 * body colour, whether the notch spot is painted, and that a bubble drawn in smaller bounds stays
 * inside them. The colour constants are opaque ARGB values the shapes are expected to fill with.
 */
package customshape;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConversationShapeTest {

    private static final int AGENT = 0xFFEDEDED;
    private static final int CUSTOMER = 0xFF4487F2;
    /**
     * A pixel that is never drawn keeps the new bitmap's value of 0, fully transparent.
     */
    private static final int NONE = 0;

    /** Draws the bubble at width x height into a fresh 200x60 bitmap. */
    private static Bitmap draw(ShapeDrawable bubble, int width, int height) {
        // The bitmap is always 200x60 whatever the bounds, so pixels outside the bounds show
        // whether the drawing spilled past them.
        Bitmap bitmap = Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888);
        bubble.setBounds(0, 0, width, height);
        bubble.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Checks the body's fill, the pixel at (notchX, 50) and that a shrunk bubble stays in its bounds. */
    private static void check(Shape shape, int colour, int notchX, int notchColour) {
        ShapeDrawable bubble = new ShapeDrawable(shape);
        Bitmap large = draw(bubble, 200, 60);
        assertEquals(colour, large.getPixel(100, 40));
        // At x of 5 or 194 with y of 50, the plain shapes are expected to leave the spot empty,
        // while the rounded-rect forms paint it in the body colour.
        assertEquals(notchColour, large.getPixel(notchX, 50));

        Bitmap small = draw(bubble, 100, 30);
        assertEquals(colour, small.getPixel(50, 15));
        // The point (150, 45) lies outside the 100x30 bounds, so it must stay transparent.
        assertEquals(NONE, small.getPixel(150, 45));
    }

    @Test
    public void bubblesFillTheirBodyKeepTheirNotchAndFollowAResize() {
        // Agent bubbles are probed near the left edge and customer bubbles near the right edge.
        check(new AgentConversationShape(), AGENT, 5, NONE);
        check(new CustomerConversationShape(), CUSTOMER, 194, NONE);
        check(new AgentConversationShapeRoundedRect(), AGENT, 5, AGENT);
        check(new CustomerConversationShapeRoundedRect(), CUSTOMER, 194, CUSTOMER);
    }
}

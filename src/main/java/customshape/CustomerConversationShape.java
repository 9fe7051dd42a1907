package customshape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.shapes.Shape;

/**
 * Mirror of the agent bubble, with its tail at the top-right corner, filled in #4487f2.
 */
public class CustomerConversationShape extends Shape {

	private final Paint border;
	private final Path path;

	private static final int COLOUR = 0xFFFF0000;
	private static final float STROKE_WIDTH = 1.f;
	private static final float CORNER = 10.f;

	public CustomerConversationShape ()
	{
		border = new Paint();
		path = new Path();
		border.setColor(Color.parseColor("#4487f2"));
		border.setStrokeWidth(STROKE_WIDTH);
		border.setDither(true);                    // set the dither to true
		border.setStyle(Paint.Style.FILL);                 // set to FILL
		border.setStrokeJoin(Paint.Join.ROUND);    // set the join to round you want
		border.setStrokeCap(Paint.Cap.ROUND);      // set the paint cap to round too
		border.setPathEffect(new CornerPathEffect(4) );   // set the path effect when they join.
		border.setAntiAlias(true);                    // set anti alias so it smooths
	}

	@Override
	protected void onResize (float width, float height)
	{
		super.onResize(width, height);
		path.reset();

		// Only the right and bottom edges move in by half a pixel, through w and h.
		float dx = 0.5f;
		float dy = 0.5f;
		float y = dy;
		float w = width - dx;
		float h = height - dy;
		float arrowSize = 15.f;

		// Body ends 20 units from the right and the taper ends at y + arrowSize, so for 200x60 the
		// points are (0,0), (199.5,0), (179.5,15.5), (179.5,59.5), (0,59.5).
		path.moveTo(0, 0);
		path.lineTo(w, 0);
		path.lineTo(w - (arrowSize+5), y + arrowSize);
		path.lineTo(w - (arrowSize+5), h);
		path.lineTo(0, h);
		path.close();
	}

	/**
	 * Fills with border; the paint passed in is not used.
	 */
	@Override
	public void draw (Canvas canvas, Paint paint)
	{
		canvas.drawPath(path, border);
	}
}

package customshape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.shapes.Shape;

/**
 * Speech-bubble fill with its tail at the top-left corner, drawn in #ededed.
 */
public class AgentConversationShape extends Shape {

	private final Paint border;
	private final Path path;

	private static final int COLOUR = 0xFFFF0000;
	private static final float STROKE_WIDTH = 1.f;
	private static final float CORNER = 10.f;

	public AgentConversationShape ()
	{
		border = new Paint();
		path = new Path();
		border.setColor(Color.parseColor("#ededed"));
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
		float w = width - dx;
		float h = height - dy;
		float arrowSize = 15.f;

		// Body starts 20 units (arrowSize + 5) from the left below a 15 unit taper; for 200x60 the
		// points are (199.5,0), (0,0), (20,15), (20,59.5), (199.5,59.5).
		path.moveTo(w, 0);
		path.lineTo(0, 0); // top-left
		path.lineTo(arrowSize+5, arrowSize);
		path.lineTo(arrowSize+5, h);
		path.lineTo(w, h);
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

/*
 * Draws a circular dial of tick marks around an inflated layout and lets the user drag a knob
 * image along it to pick an integer between minValue and maxValue. Attributes and child views are
 * read once in the constructor, and onDraw recomputes the centre and radius from the view size and
 * lights ticks up to currentValue. Touch handling turns each gesture into angles about that
 * centre: a press sets the value from the absolute angle, moves add the signed angle swept since
 * the last reference point, and a release rounds the value, reports it to the listener and sends
 * message 101 with a TouchValue to GradeProgressHandler after a delay. updateLayout is the shared
 * step that stores currentValue, updates the text and knob and redraws; centerX and centerY are
 * assigned only in onDraw, so the touch math relies on a draw having happened.
 */
package com.garlavio.main.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garlavio.control.R;

import app.donner.viewbinding.ActivityGestureSetBinding;

import androidx.viewbinding.ViewBindings;
import views.ViewFinder;

import app.grade.GradeProgressHandler;
import app.grade.GradeProgressRunnable;
import app.grade.ProgressListener;

import app.logging.AppLog;

import kotlin.math.MathKt;

public final class AncGradeProgressView extends FrameLayout {
    public static final int DEFAULT_VALUE = 0;
    public int inactiveColor;
    public int activeColor;
    /**
     * Committed integer value, shown and reported to the listener; currentValue holds the
     * unrounded value used for drawing and drag deltas.
     */
    public int value;

    public int startAngle;
    /**
     * Radius of the inner end of the tick being drawn, reassigned for each tick in onDraw.
     */
    public int tickInner;
    public int dialCount;
    /**
     * Degrees between adjacent ticks: 320 / 36 ≈ 8.89, so the 37 ticks cover 112° to 432°
     * clockwise on screen.
     */
    public float dialStep;
    /**
     * Outer radius of the ticks in pixels, set in onDraw from half the width.
     */
    public int dialLeft;

    public Paint paint;
    public ActivityGestureSetBinding binding;

    public boolean controlEnabled;
    public float centerX;
    public float centerY;
    /**
     * Reference point for drag angles: -1 until the first press, then the knob centre on press and
     * the last handled touch point after each updateLayout.
     */
    public float controlX;
    public float controlY;
    /**
     * Index of the last lit tick, recomputed on each draw.
     */
    public int checkedDialCount;
    /**
     * Time of the last updateLayout, used to skip drag updates closer than 25 ms apart.
     */
    public long lastUpdateTime;
    /**
     * Time of the last handled ACTION_MOVE, limiting moves to one per 20 ms.
     */
    public long lastMoveTime;
    public float currentValue = 1f;
    public int maxValue = 10;
    public int minValue = 1;
    /**
     * Receives delayed message 101 carrying a TouchValue; set to null when the view detaches,
     * which the posting code checks.
     */
    public GradeProgressHandler handler;
    public ProgressListener listener;

    /**
     * True while a gesture that began inside the touch ring of an enabled control is in progress.
     */
    public boolean downTouchControl;

    public AncGradeProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        ViewFinder.dpToPx(60);
        this.controlEnabled = true;
        this.handler = new GradeProgressHandler(this, Looper.getMainLooper());
        // Attribute indices: 0 is the initial value, 1 the inactive colour, 2 and 3 the max and
        // min, 4 the active colour; the defaults apply when unset.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.garlavio.R.styleable.AncGradeProgressView, 0, 0);
        this.inactiveColor = typedArray.getColor(1, Color.parseColor("#CCCCCC"));
        this.value = typedArray.getInteger(0, DEFAULT_VALUE);
        this.maxValue = typedArray.getInteger(2, 10);
        this.minValue = typedArray.getInteger(3, 1);
        typedArray.getColor(0, Color.parseColor("#B9BBC5"));
        this.activeColor = typedArray.getColor(4, Color.parseColor("#6087FC"));
        typedArray.recycle();

        this.startAngle = 112;//表盘起始角
        this.dialCount = 37;//表盘刻度数目
        this.dialStep = 320f / (this.dialCount - 1);//每个刻度的跨度
        this.paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(this.activeColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        new Path();
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_anc_grade_progress, null, false);
        // Each required child is looked up in turn, and id is updated before each lookup so that
        // on failure it names the first missing view.
        int id = R.id.control_view;
        AppCompatImageView appCompatControl = (AppCompatImageView) ViewBindings.findChildViewById(inflate, id);
        if (appCompatControl != null) {
            id = R.id.meter_icon;
            AppCompatImageView iconMeter = (AppCompatImageView) ViewBindings.findChildViewById(inflate, id);
            if (iconMeter != null) {
                id = R.id.meter_layout;
                ConstraintLayout layoutMeter = (ConstraintLayout) ViewBindings.findChildViewById(inflate, id);
                if (layoutMeter != null) {
                    id = R.id.meter_text;
                    TextView tvMeterText = (TextView) ViewBindings.findChildViewById(inflate, id);
                    if (tvMeterText != null) {
                        this.binding = new ActivityGestureSetBinding((ConstraintLayout) inflate, appCompatControl, iconMeter, layoutMeter, tvMeterText, 3);
                        addView(binding.getRoot());
                        ((TextView) binding.meterText).setText(String.valueOf(this.value));
                        // setValue repeats the text update and also invalidates and posts the
                        // GradeProgressRunnable for the initial value.
                        this.setValue(this.value);
                        // Marks the drag reference point as unset until the first press.
                        this.controlX = -1;
                        this.controlY = -1;
                        return;
                    }

                }
            }
        }
        // Reached only when a lookup returned null; id still holds that view's id.
        String missingId = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Switches text colour, tick colours and knob image between enabled and disabled looks; the
     * inactive colour is the same in both states, only the active colour changes. When disabled,
     * presses still notify the listener but no drag starts.
     */
    public final void setEnableControl(boolean enable) {
        controlEnabled = enable;
        ((TextView) binding.meterText).setTextColor(getContext().getColor(controlEnabled ? R.color.theme2 : R.color.theme_text_disable));
        if (controlEnabled) {
            inactiveColor = getContext().getColor(R.color.theme_text_disable);
            activeColor = getContext().getColor(R.color.theme1);
        } else {
            inactiveColor = getContext().getColor(R.color.theme_text_disable);
            activeColor = getContext().getColor(R.color.theme3);
        }
        ((AppCompatImageView) binding.controlView).setImageResource(controlEnabled ? R.drawable.ic_anc_control : R.drawable.ic_anc_control_disable);
        invalidate();
    }

    /**
     * Sets both the drawn and the committed value, with no clamping to the min/max range, then
     * redraws and posts a GradeProgressRunnable, which runs later from the UI thread's queue
     * rather than inline.
     */
    public final void setValue(int value) {
        currentValue = value;
        this.value = value;
        ((TextView) binding.meterText).setText(String.valueOf(this.value));
        invalidate();
        post(new GradeProgressRunnable(this, value));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Centre and radius are refreshed on every draw and are the same fields the touch handling
        // reads.
        centerX = getWidth() / 2f;
        centerY = getHeight() / 2f;
        // Outer radius is half the width minus 40 dp, or 120 px in the layout editor.
        dialLeft = getWidth() / 2 - (isInEditMode() ? 120 : ViewFinder.dpToPx(Integer.valueOf(40)));
        paint.setStrokeWidth(ViewFinder.dpToPx(1.5f));
        // Maps currentValue to the last lit tick index; with min 1, max 10 and 36 gaps each unit
        // is 36 / 9 = 4 ticks, so value 1 gives 4 - 4 = 0 and value 10 gives 40 - 4 = 36, lighting
        // all 37 ticks. The subtracted term uses integer division.
        checkedDialCount = (int) (currentValue / (maxValue - minValue) * (dialCount - 1)) - ((dialCount - 1) * minValue) / (maxValue - minValue);
        for (int i = 0; i < dialCount; i++) {
            // Every fourth tick reaches 8 dp inward and the others 5 dp, so at the default range
            // the long ticks fall on whole values.
            tickInner = (i % 4 == 0 ? dialLeft : dialLeft) - ViewFinder.dpToPx((i % 4 == 0) ? 8 : 5);
            // Ticks up to and including checkedDialCount take the active colour.
            paint.setColor(i <= checkedDialCount ? activeColor : inactiveColor);
            // Tick i sits at 112 + i × 8.89 degrees, e.g. tick 9 at 192°.
            float angle1 = (float) (startAngle + i * dialStep);
            float[] point1 = arcPoint(tickInner, angle1);
            float[] point2 = arcPoint(dialLeft, angle1);
            AppLog.facade.debug("onDraw point1:" + point1[0] + "," + point1[1] + "-----point2:" + point2[0] + "," + point2[1]);
            canvas.drawLine(point1[0], point1[1], point2[0], point2[1], paint);
        }
    }

    /**
     * Converts a radius and an angle in degrees to canvas coordinates around centerX/centerY.
     * Angles grow clockwise on screen because the y axis points down, so 90 is straight below the
     * centre; each quadrant branch applies the matching cosine and sine signs, and the last branch
     * also covers angles past 360, e.g. 400 lands where 40 does.
     */
    public final float[] arcPoint(int l, float angle) {
        try {
            float[] point = new float[2];
            final double theta = Math.toRadians(angle);
            if (angle < 90) {
                point[0] = (float) (centerX + l * Math.cos(theta));
                point[1] = (float) (centerY + l * Math.sin(theta));
            } else if (angle == 90) {
                point[0] = centerX;
                point[1] = centerY + l;
            } else if (angle > 90 && angle < 180) {
                final double angleHd = (180 - angle) * Math.PI / 180f;
                point[0] = (float) (centerX - l * Math.cos(angleHd));
                point[1] = (float) (centerY + l * Math.sin(angleHd));
            } else if (angle == 180) {
                point[0] = centerX - l;
                point[1] = centerY;
            } else if (angle > 180 && angle < 270) {
                final double angleHd = (angle - 180) * Math.PI / 180f;
                point[0] = (float) (centerX - l * Math.cos(angleHd));
                point[1] = (float) (centerY - l * Math.sin(angleHd));
            } else if (angle == 270) {
                point[0] = centerX;
                point[1] = centerY - l;
            } else {
                final double angleHd = (360 - angle) * Math.PI / 180f;
                point[0] = (float) (centerX + l * Math.cos(angleHd));
                point[1] = (float) (centerY - l * Math.sin(angleHd));
            }
            return point;
        } catch (Throwable t) {
            return this.arcPoint(l, angle);
        }
    }

    /**
     * Returns the unsigned angle in degrees, 0 to 180, between the rays from the centre to the
     * target point and to (x, y), using acos of the dot product over the product of lengths. The
     * result is NaN when either point coincides with the centre, and can be NaN when rounding
     * pushes the ratio just past 1 for collinear points; the drag path tests for that.
     */
    public final float angleBetween(float centerX, float centerY, float targetX, float targetY, float x, float y) {
        float angle = (float) ((180 * Math.acos(((targetX - centerX) * (x - centerX) + (targetY - centerY) * (y - centerY)) / Math.sqrt((Math.abs((targetX - centerX) * (targetX - centerX)) + Math.abs((targetY - centerY) * (targetY - centerY))) * (Math.abs((x - centerX) * (x - centerX)) + Math.abs((y - centerY) * (y - centerY))))) / Math.PI));

        return angle;
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event != null) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                float x = event.getX();
                float y = event.getY();
                // touch counts as on the control when it lies in the ring around the dial
                boolean isTouchingControl = Math.pow(Math.abs(centerX - x), 2) + Math.pow(Math.abs(centerY - y), 2) > Math.pow(Math.abs(centerY - ((AppCompatImageView) binding.controlView).getHeight() - 10), 2) && Math.pow(Math.abs(centerX - x), 2) + Math.pow(Math.abs(centerY - y), 2) < Math.pow(Math.abs(centerY + 10), 2);
                AppLog.facade.debug("onTouchEvent isTouchingControl:" + isTouchingControl);
                // The listener is told about every press in the ring, with the enabled flag, even
                // when the control is disabled.
                if (isTouchingControl) {
                    ProgressListener touchListener = this.listener;
                    if (touchListener != null) {
                        touchListener.setAnimating(controlEnabled);
                    }
                }
                if (!controlEnabled) {
                    return super.onTouchEvent(event);
                }
                // From here the parent may not intercept, so a scrolling container cannot take
                // over the drag; this is released again on the UP of a drag or on any other action
                // such as cancel.
                this.getParent().requestDisallowInterceptTouchEvent(true);
                AppLog.facade.debug("onTouchEvent isTouchingControl:" + isTouchingControl);
                setDownTouchControl(isTouchingControl);
                // Records the knob centre as the drag reference; the handleTouchValue call below
                // replaces it with the touch point through updateLayout.
                controlX = ((AppCompatImageView) binding.controlView).getX() + ((AppCompatImageView) binding.controlView).getWidth() / 2;
                controlY = ((AppCompatImageView) binding.controlView).getY() + ((AppCompatImageView) binding.controlView).getHeight() / 2;
                if (this.downTouchControl) {
                    this.handleTouchValue(event, false, true);
                    return true;
                } else {
                    return super.onTouchEvent(event);
                }
            } else if (action == MotionEvent.ACTION_UP) {
                // Only a gesture that started on the ring is finished here; the release computes
                // the final value relative to the last reference point.
                if (downTouchControl) {
                    setDownTouchControl(false);
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                    this.handleTouchValue(event, true, false);
                    return true;
                } else {
                    return super.onTouchEvent(event);
                }
            } else if (action == MotionEvent.ACTION_MOVE) {
                if (this.downTouchControl) {
                    // Moves within 20 ms of the last handled one are dropped but still consumed,
                    // so the gesture stays with this view.
                    if (System.currentTimeMillis() - lastMoveTime > 20) {
                        this.handleTouchValue(event, false, false);
                        lastMoveTime = System.currentTimeMillis();
                    }
                    return true;
                } else {
                    return super.onTouchEvent(event);
                }
            } else {
                // Any other action, such as cancel, ends the drag and lets the parent intercept
                // again.
                setDownTouchControl(false);
                this.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Places the knob image on a circle 18 dp inside half the width, at the angle of the last lit
     * tick computed exactly as in onDraw, so the knob snaps to tick positions. For example, value
     * 6 in the 1..10 range gives tick 24 - 4 = 20, at 112 + 20 × 8.89 ≈ 290°, up and to the right.
     */
    public final void moveControlTo(float value) {
        int rawValue = (int) (value / (maxValue - minValue) * (dialCount - 1)) - ((dialCount - 1) * minValue) / (maxValue - minValue);
        float angle = (float) (startAngle + rawValue * dialStep);
        View view = (AppCompatImageView) this.binding.controlView;
        float[] point = arcPoint(getWidth() / 2 - ViewFinder.dpToPx(18), angle);
        view.setX(point[0] - view.getWidth() / 2);
        view.setY(point[1] - view.getWidth() / 2);
    }

    /**
     * Shared update for press and drag: stamps lastUpdateTime for the 25 ms throttle, stores the
     * unrounded value for drawing, shows it rounded, moves the knob and makes the given touch
     * point the new drag reference, so each later move is measured from the last handled point.
     * from is only logged.
     */
    public final void updateLayout(float mCurrentValue, float controlX, float controlY, int from) {
        AppLog.facade.debug("updateLayout:" + mCurrentValue + "----type:" + from);
        lastUpdateTime = System.currentTimeMillis();
        currentValue = mCurrentValue;
        ((TextView) this.binding.meterText).setText(String.valueOf(MathKt.roundToInt(mCurrentValue)));
        AppLog.facade.debug("updateControlPosition:" + mCurrentValue);
        moveControlTo(mCurrentValue);
        this.controlX = controlX;
        this.controlY = controlY;
        invalidate();
    }

    /**
     * A press (isActionDown) sets the value from the touch's absolute angle; otherwise the angle
     * swept from controlX/controlY to the touch is added to currentValue. A release rounds and
     * commits the value, calls listener.setProgress and queues message 101, while moves only
     * update the display. The formulas divide by (dialCount - 1) / (maxValue - minValue) in
     * integer arithmetic, so maxValue must exceed minValue.
     */
    public final void handleTouchValue(MotionEvent event, boolean isActionUp, boolean isActionDown) {
        AppLog.facade.debug("updateTouchingValue:" + isActionUp);
        if (isActionDown) {
            // 22°: the start tick lies this far clockwise past straight down.
            int angle = startAngle - 90;
            float x = event.getX();
            float y = event.getY();
            // angle of the touch point measured from the dial start, by quadrant
            float value1;
            // Each branch measures from a reference direction (down, left, up, right) and adds 0,
            // 90, 180 or 270, giving the clockwise angle from straight down; subtracting 22 makes
            // it degrees past the first tick. A touch directly left of centre gives 90 - 22 = 68.
            if (x < centerX && y >= centerY) {
                value1 = angleBetween(centerX, centerY, centerX, (float) getHeight(), x, y) - angle;
            } else if (x <= centerX && y <= centerY) {
                value1 = angleBetween(centerX, centerY, 0f, centerY, x, y) - angle + 90;
            } else if (x >= centerX && y <= centerY) {
                value1 = angleBetween(centerX, centerY, centerX, 0f, x, y) - angle + 180;
            } else {
                value1 = angleBetween(centerX, centerY, (float) getWidth(), centerY, x, y) - angle + 270;
            }
            // From the example: 68 / 8.89 ≈ 7.65 ticks, and 1 + 7.65 / 4 ≈ 2.91 at the default
            // range, which rounds to 3 below. The offset is 1 whatever minValue is.
            float i = value1 / dialStep;
            float degreeValue = 1 + i / ((dialCount - 1) / (maxValue - minValue));
            // Touches in the gap below the dial give angles under 0 or over 320, so they clamp to
            // the nearer end.
            if (degreeValue > maxValue) {
                degreeValue = maxValue;
            }
            if (degreeValue < minValue) {
                degreeValue = minValue;
            }
            AppLog.facade.debug("updateLayout :" + degreeValue);
            float value = MathKt.roundToInt(degreeValue);
            this.value = (int) value;
            if (isActionUp) {
                if (handler != null) {
                    handler.removeMessages(101);
                }
                if (handler != null) {
                    Message message = Message.obtain();
                    message.what = 101;
                    message.obj = new TouchValue(value, x, y, 0);
                    handler.sendMessageDelayed(message, 90L);
                }
            } else {
                AppLog.facade.debug("updateLayout down:" + value);
                // A press jumps the knob to the rounded value and makes the touch point the drag
                // reference.
                this.updateLayout(value, x, y, 0);
            }
        } else {
            // Unsigned angle swept between the reference point and the current touch.
            float value1 = angleBetween(centerX, centerY, controlX, controlY, event.getX(), event.getY());
            if (!Float.isNaN(value1)) {
                // Sign of the 2D cross product: positive means the touch lies clockwise on screen
                // from the reference, which increases the value.
                boolean value2 = (controlX - centerX) * (event.getY() - centerY) -
                        (controlY - centerY) * (event.getX() - centerX) > 0;
                AppLog.facade.debug("degree:" + value1);
                value1 = !value2 ? -value1 : value1;
                // Degrees to value units: at the default range 4 ticks make one unit, so a 35.6°
                // clockwise sweep adds 1.
                float value = currentValue + value1 / dialStep / ((dialCount - 1) / (maxValue - minValue));
                if (value > maxValue) {
                    value = maxValue;
                }
                if (value < minValue) {
                    value = minValue;
                }
                if (isActionUp) {
                    // Release rounds and commits; the listener gets the integer, and any earlier
                    // pending 101 is removed so only this TouchValue, type 1, is delivered after
                    // 180 ms.
                    float rawValue = MathKt.roundToInt(value);
                    AppLog.facade.debug("updateControlPosition isActionUp:" + rawValue);
                    this.value = (int) rawValue;
                    if (listener != null) {
                        listener.setProgress(this.value);
                    }
                    float x1 = event.getX();
                    float y1 = event.getY();
                    if (handler != null) {
                        handler.removeMessages(101);
                    }
                    AppLog.facade.debug("action up 1 $" + rawValue + " ");
                    if (handler != null) {
                        Message message = Message.obtain();
                        message.what = 101;
                        message.obj = new TouchValue(rawValue, x1, y1, 1);
                        handler.sendMessageDelayed(message, 180L);
                    }
                } else {
                    // Moves within 25 ms of the last update are skipped without moving the
                    // reference point, so the next handled move still measures the whole sweep.
                    if (System.currentTimeMillis() - lastUpdateTime > 25L) {
                        AppLog.facade.debug("action move $" + value + " ");
                        this.updateLayout(value, event.getX(), event.getY(), 2);
                    }
                }
            } else {
                // The relative angle was undefined, e.g. a touch on the centre; a release then
                // falls back to the absolute-angle calculation used for a press, also resetting
                // currentValue to the rounded result.
                if (isActionUp) {
                    int angle = this.startAngle - 90;
                    float x = event.getX();
                    float y = event.getY();
                    float value;
                    if (x < centerX && y >= centerY) {
                        value = angleBetween(this.centerX, this.centerY, this.centerX, (float) getHeight(), x, y) - angle;
                    } else if (x <= this.centerX && y <= this.centerY) {
                        value = angleBetween(this.centerX, this.centerY, 0.0f, this.centerY, x, y) - angle + 90;
                    } else if (x >= this.centerX && y <= this.centerY) {
                        value = angleBetween(this.centerX, this.centerY, this.centerX, 0.0f, x, y) - angle + 180;
                    } else {
                        value = angleBetween(this.centerX, this.centerY, (float) getWidth(), this.centerY, x, y) - angle + 270;
                    }
                    float v = value / this.dialStep;
                    value = 1 + v / ((this.dialCount - 1) / (this.maxValue - this.minValue));
                    if (value > this.maxValue) {
                        value = this.maxValue;
                    }
                    if (value < this.minValue) {
                        value = this.minValue;
                    }
                    AppLog.facade.debug("updateLayout :" + value);
                    v = MathKt.roundToInt(value);
                    this.value = (int) v;
                    this.currentValue = this.value;
                    if (listener != null) {
                        listener.setProgress(this.value);
                    }
                    AppLog.facade.debug("action up $" + v + " ");
                    if (handler != null) {
                        handler.removeMessages(101);
                    }
                    if (handler != null) {
                        Message message = Message.obtain();
                        message.what = 101;
                        message.obj = new TouchValue(v, x, y, 1);
                        handler.sendMessageDelayed(message, 200L);
                    }
                }
            }
        }
    }

    /**
     * Immutable payload for message 101: the value, the touch point, and type 0 from the press
     * branch or 1 from a release.
     */
    public static final class TouchValue {
        public final float value;
        public final float touchX;
        public final float touchY;
        public final int type;

        public TouchValue(float value, float touchX, float touchY, int type) {
            this.value = value;
            this.touchX = touchX;
            this.touchY = touchY;
            this.type = type;
        }
    }


    public final int getCheckedDialCount() {
        return checkedDialCount;
    }

    public final long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public final int getValue() {
        return value;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops all pending messages and runnables and nulls the handler, so touch code running
        // after detach posts nothing.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }

    /**
     * Overwritten on the next draw, which recomputes it from currentValue.
     */
    public final void setCheckedDialCount(int count) {
        this.checkedDialCount = count;
    }

    public final void setDownTouchControl(boolean downTouchControl) {
        this.downTouchControl = downTouchControl;
    }

    public final void setLastUpdateTime(long timestamp) {
        lastUpdateTime = timestamp;
    }

    /**
     * The listener receives setAnimating on presses in the ring and setProgress with the committed
     * integer on release.
     */
    public final void setOnAncGradeProgressViewListener(ProgressListener listener) {
        this.listener = listener;
    }

}

/*
 * Lets the user place text labels and move, rotate and pinch them by touch. addTextView builds
 * each label as a TextView plus a hidden 50x50 ImageView inside one shared horizontal LinearLayout
 * container, which is attached to this layout once, so gestures move and turn all labels together.
 * The container's touch listener drags it with one finger; with two, it follows the finger
 * midpoint, turns by the change in angle of the line between the fingers, and records a scale from
 * the change in their spacing. Two fingers on the layout itself select the label whose saved
 * params midpoint is nearest the finger midpoint, load its rotation, then turn the container as
 * the fingers turn. Pointer ids, start positions and base rotation are fields set on a
 * pointer-down and read by later moves, so a move only acts after the matching down.
 */
package net.melvono.magic.drawer.widget.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.support.DisplayUtils;

import com.wl.android.magic.drawer.R;

import java.util.ArrayList;
import java.util.List;

public class MoveAbleLayout extends RelativeLayout {

    /**
     * setBackground needs API 16, hence the annotation.
     */
    @TargetApi(16)
    public void setBackGroundBitmap(Bitmap bm) {
        setBackground(new BitmapDrawable(bm));
    }

    /**
     * Label being acted on: set to each new TextView in addTextView, replaced by the nearest label
     * on a two-finger touch of the layout, and passed to the callbacks.
     */
    private TextView selectedView;
    /**
     * tvList and imgList run in parallel: index i of each holds the label and icon added by the
     * same addTextView call.
     */
    private List<TextView> tvList;
    private List<ImageView> imgList;

    /**
     * Created on the first new label and shared by all later ones, so setX, setY and setRotation
     * on it act on every label at once.
     */
    private LinearLayout container;

    /**
     * Saved label state supplied through setListTvParams; entries are matched to labels by tag and
     * used to choose the nearest label.
     */
    private List<TextViewParams> listTvParams;

    /**
     * True from a one-finger down on the container until a second finger lands; only while it is
     * true does ACTION_MOVE follow the finger's raw position.
     */
    private boolean dragging = false;

    /**
     * baseRotation is the angle, in degrees, when a two-finger gesture starts; rotation is that
     * base plus the angle the fingers have turned since.
     */
    private float baseRotation;
    private float rotation;

    /**
     * Pixel text size of selectedView, read the first time onTouchEvent finds it 0, and
     * overwritten from saved params when a label is selected.
     */
    private float baseTextSize;

    private float scale;

    /**
     * Container bounds in this layout's coordinates, refreshed on each layout ACTION_DOWN.
     */
    private float containerX;
    private float containerY;
    private int containerWidth;
    private int containerHeight;

    /**
     * downPointerId and upPointerId track the first and second finger on the layout,
     * firstPointerId and secondPointerId those on the container; -1 means no finger is tracked.
     */
    private int downPointerId;
    private int upPointerId;
    private int firstPointerId;
    private int secondPointerId;

    /**
     * Most recent event from either handler; inside the container listener it is the same event
     * just passed in.
     */
    private MotionEvent lastEvent;

    /**
     * Down position used to measure how far a touch has travelled; both handlers write it.
     */
    private float touchDownX;
    private float touchDownY;
    /**
     * singleTouch is true while the container touch has had only one finger; tapEligible also
     * needs the finger to stay within 2 px.
     */
    private boolean singleTouch;
    private boolean tapEligible = true;

    private RelativeTouchCallBack myRelativeTouchCallBack;

    /**
     * onViewMoved fires on every container move that repositions it; onTouchEnd fires when the
     * last finger leaves the container.
     */
    public interface RelativeTouchCallBack {
        void onTouchEnd();

        void onViewMoved(TextView v);
    }

    // 两条线之间的夹角（角度）
    private float angleBetween(float sx, float sy, float ex, float ey, float sx1, float sy1, float ex1, float ey1) {
        // atan2 gives each line's direction from its end point to its start point; the result is
        // the turn from the first line to the second. Example: start finger line pointing along +x
        // (0°), current one along +y (90°): 0 - 90 = -90, returned as 90, which setRotation
        // applies clockwise, since screen y grows downward.
        float rotation = (float) Math.atan2(sy - ey, sx - ex) - (float) Math.atan2(sy1 - ey1, sx1 - ex1);
        // % keeps the sign of its left operand, so the value lies in (-360, 360); the two checks
        // fold it into [-180, 180], so 350 becomes -10 and the view turns the short way.
        rotation = (float) Math.toDegrees(rotation) % 360;
        if (rotation < -180) {
            rotation = rotation + 360;
        }
        if (rotation > 180) {
            rotation = rotation - 360;
        }
        return -rotation;
    }

    // 两点的中点
    private Point midPoint(int x1, int y1, int x2, int y2) {
        // Integer division truncates, so (3,0) and (4,0) give (3,0).
        return new Point((x1 + x2) / 2, (y1 + y2) / 2);
    }

    // 两个点的距离
    private double distance(Point p1, Point p2) {
        double x = p1.x - p2.x;
        double y = p1.y - p2.y;
        return Math.sqrt(x * x + y * y);
    }

    // 两个触点之间的距离
    private float spacing(MotionEvent event, int index1, int index2) {
        // index1 and index2 are pointer indexes from findPointerIndex, not pointer ids.
        float x = event.getX(index1) - event.getX(index2);
        float y = event.getY(index1) - event.getY(index2);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Runs in the constructor, so the pointer ids start at -1 and the lists exist before any touch
     * or addTextView call.
     */
    private void reset() {
        downPointerId = -1;
        upPointerId = -1;
        firstPointerId = -1;
        secondPointerId = -1;
        tvList = new ArrayList<>();
        imgList = new ArrayList<>();
        listTvParams = new ArrayList<>();
        distances = new ArrayList<Double>();
    }

    public MoveAbleLayout(Context context) {
        this(context, null);
    }

    public MoveAbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private Context mContext;

    /**
     * Both shorter constructors chain here, so mContext, initMetrics and reset run for every
     * instance.
     */
    public MoveAbleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initMetrics();
        reset();
    }

    /**
     * Raw finger position minus container position at a one-finger down; the drag subtracts it
     * again so the grabbed point stays under the finger.
     */
    float dragOffsetX;
    float dragOffsetY;
    /**
     * Finger midpoint minus container position when the second finger lands, so the container
     * keeps that offset from the midpoint while pinching.
     */
    float pinchOffsetX;
    float pinchOffsetY;

    private void bindTextView(TextView tv) {
    }

    /**
     * Positions of the two fingers on the layout when the second one landed; they form the
     * reference line for rotation on later moves.
     */
    private float newX1;
    private float newY1;

    private float newX2;
    private float newY2;

    /**
     * Set on a layout down and cleared when a second finger lands, so only single-finger touches
     * can count as taps on release.
     */
    private boolean tapPending;

    private void settleView(TextView textView, float rotation, float scale) {
    }

    private void handleTap(String id, boolean isNewBinding) {
    }

    // 两个点的距离
    private double distanceBetween(float x1, float y1, float x2, float y2) {
        return Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
    }

    /**
     * Refilled on each layout two-finger down: entry i is the distance from the finger midpoint to
     * listTvParams.get(i)'s midpoint.
     */
    private List<Double> distances;

    /**
     * tvList is indexed with this position in listTvParams, so the two lists must line up by
     * position and tvList must be at least as long.
     */
    private int selectedIndex = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        lastEvent = event;

        // The size is read only while baseTextSize is still 0, so later touches keep the first
        // value until params overwrite it.
        if (baseTextSize == 0 && selectedView != null) {
            baseTextSize = selectedView.getTextSize();
        }
        // ACTION_MASK strips the pointer index bits, so POINTER_DOWN and POINTER_UP of any finger
        // reach their cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                tapPending = true;
                touchDownX = event.getX();
                touchDownY = event.getY();

                float x = event.getX();
                float y = event.getY();

                // An id rather than an index, so findPointerIndex can find this finger again after
                // other fingers come and go.
                downPointerId = event.getPointerId(event.getActionIndex());
                if (container != null) {
                    containerWidth = container.getWidth();
                    containerHeight = container.getHeight();
                    containerX = container.getX();
                    containerY = container.getY();

                    if (event.getX() <= containerX + containerWidth && event.getX() >= containerX && event.getY() <= containerY + containerHeight && event.getY() >= containerY) {
                        event.getX();
                        event.getY();
                    }
                }

                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger makes this a gesture, so the tap check at ACTION_UP is skipped
                // even after the fingers lift one by one.
                tapPending = false;
                upPointerId = event.getPointerId(event.getActionIndex());

                newX1 = event.getX(event.findPointerIndex(downPointerId));
                newY1 = event.getY(event.findPointerIndex(downPointerId));
                newX2 = event.getX(event.findPointerIndex(upPointerId));
                newY2 = event.getY(event.findPointerIndex(upPointerId));

                // Selection needs saved params; with none, the finger positions are still recorded
                // and later moves rotate only if selectedView was already set.
                if (listTvParams != null && !listTvParams.isEmpty()) {
                    distances.clear();
                    for (int i = 0; i < listTvParams.size(); i++) {
                        distances.add(distance(midPoint((int) newX2, (int) newY2, (int) newX1, (int) newY1), listTvParams.get(i).getMidPoint()));
                    }
                    if (tvList != null && !tvList.isEmpty()) {
                        // Linear scan for the smallest distance; ties keep the lower index, so
                        // distances 40, 12, 12 select index 1.
                        double minValue = distances.get(0);
                        selectedIndex = 0;
                        for (int i = 1; i < distances.size(); i++) {
                            if (minValue > distances.get(i)) {
                                minValue = distances.get(i);
                                selectedIndex = i;
                            }
                        }

                        {
                            selectedView = null;
                            selectedView = tvList.get(selectedIndex);

                            int midX = midPoint((int) newX2, (int) newY2, (int) newX1, (int) newY1).x;
                            container.getX();
                            int midY = midPoint((int) newX2, (int) newY2, (int) newX1, (int) newY1).y;
                            container.getY();
                            // Spacing at the start of this two-finger touch, the reference for
                            // later scale values.
                            pinchBaseDistance = spacing(event, event.findPointerIndex(downPointerId), event.findPointerIndex(upPointerId));

                            // The selected label must have a params entry with a matching tag,
                            // since setTextViewParams reads from the result directly.
                            setTextViewParams(findTextViewParams(selectedView));
                        }
                    }
                }

                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Whichever finger lifts, upPointerId is cleared, which stops the rotation in
                // ACTION_MOVE until a new second finger lands.
                upPointerId = -1;
                if (tvList != null && !tvList.isEmpty()) {
                    settleView(tvList.get(selectedIndex), rotation, scale);
                }

                break;
            case MotionEvent.ACTION_UP:
                if (tapPending) {
                    // A release less than 10 px from the down point counts as a tap: down
                    // (100,100) and up (106,108) are exactly 10 apart, so that is not a tap.
                    if (distanceBetween(touchDownX, touchDownY, event.getX(), event.getY()) < 10) {
                        handleTap("", true);
                    } else {
                        if (myRelativeTouchCallBack != null) {
                            if (Math.abs(touchDownX - event.getX()) > Math.abs(touchDownY - event.getY())) {
                                event.getX();
                            }
                        }
                    }
                }

                // Cleared so a later ACTION_MOVE cannot look up a finger that has already lifted.
                downPointerId = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // Rotates only with a selected label and both fingers tracked.
                if (selectedView != null && downPointerId != -1 && upPointerId != -1) {
                    float mX1 = event.getX(event.findPointerIndex(downPointerId));
                    float mY1 = event.getY(event.findPointerIndex(downPointerId));

                    float mX2 = event.getX(event.findPointerIndex(upPointerId));
                    float mY2 = event.getY(event.findPointerIndex(upPointerId));

                    // Turn from the finger line at the second finger's down to the current line,
                    // added to the rotation loaded with the label; it is applied to the shared
                    // container.
                    rotation = angleBetween(newX2, newY2, newX1, newY1, mX2, mY2, mX1, mY1) + baseRotation;

                    container.setRotation(rotation);

                }
                break;
            case MotionEvent.ACTION_CANCEL:
                downPointerId = -1;
                upPointerId = -1;
                break;
        }
        // Returning true keeps the later events of the gesture coming to this layout.
        return true;
    }

    /**
     * baseRotation and rotation both start at the saved angle, so a new gesture rotates on from
     * there.
     */
    private void setTextViewParams(TextViewParams textViewParams) {
        scale = textViewParams.getScale();
        baseTextSize = textViewParams.getTextSize();

        baseRotation = rotation = textViewParams.getRotation();
    }

    /**
     * Compares each entry's tag with the label's Long tag written in decimal, so tag 42L matches
     * "42"; the label's tag must be a Long or the cast throws. Returns null when nothing matches.
     */
    private TextViewParams findTextViewParams(TextView tv) {
        for (int i = 0; i < listTvParams.size(); i++) {
            if (listTvParams.get(i).getTag().equals(String.valueOf(((Long) tv.getTag()).longValue()))) {
                return listTvParams.get(i);
            }
        }

        return null;
    }

    /**
     * With a null textView, builds and attaches a new label at (x, y); otherwise restyles the
     * given label in place and ignores x, y, fontPath and textRotation. textSize is in sp, the
     * unit setTextSize(float) uses.
     */
    public void addTextView(TextView textView, float x, float y, String text, String fontPath, int textColor, float textSize, float textRotation) {
        if (textView == null) {

            // 0 means unset and becomes 20 sp.
            if (textSize == 0) {
                textSize = 20f;
            }
            if (container == null) {
                container = new LinearLayout(getContext());
                container.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                container.setOrientation(LinearLayout.HORIZONTAL);
                container.setGravity(Gravity.CENTER_VERTICAL);
            }

            selectedView = new TextView(mContext);
            selectedView.setIncludeFontPadding(false);
            // The creation time in milliseconds becomes the tag that findTextViewParams matches,
            // so two labels created in the same millisecond get equal tags.
            selectedView.setTag(System.currentTimeMillis());
            selectedView.setText(text);
            int padding = DisplayUtils.dpToPxByXdpi(getContext(), 2);
            selectedView.setPadding(padding, padding, padding, padding);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            selectedView.setLayoutParams(layoutParams);
            selectedView.setTextSize(textSize);
            selectedView.setTextColor(textColor);
            selectedView.setRotation(textRotation);

            // fontPath is an asset path; a null or empty path keeps the default typeface.
            if (!TextUtils.isEmpty(fontPath)) {
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), fontPath);
                selectedView.setTypeface(typeface);
            }

            // An icon goes in after each label but stays hidden; getImgList exposes it at the same
            // index as the label in getList.
            final ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.ico_jt);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(50, 50);
            imageView.setLayoutParams(lp);
            imageView.setVisibility(GONE);

            container.addView(selectedView);
            container.addView(imageView);

            // Before the container has been laid out its width and height are 0, so the first
            // label puts its top-left corner at (x, y); later calls subtract the size from the
            // last layout pass and move the whole shared container.
            container.setX(x - container.getWidth());
            container.setY(y - container.getHeight());

            // Set again for each new label, replacing the previous listener; it reads selectedView
            // when each event arrives, so callbacks get whichever label is selected at that
            // moment.
            container.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    lastEvent = event;
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            singleTouch = true;
                            tapEligible = true;

                            touchDownX = event.getX();
                            touchDownY = event.getY();

                            firstPointerId = event.getPointerId(event.getActionIndex());
                            containerWidth = container.getWidth();
                            containerHeight = container.getHeight();
                            // lastEvent was just set to this event, so this test always passes.
                            if (lastEvent != null) {
                                // Example: raw x 300 with the container at x 250 gives offset 50;
                                // when the finger reaches raw x 340 the container moves to 290.
                                dragOffsetX = lastEvent.getRawX() - container.getX();
                                dragOffsetY = lastEvent.getRawY() - container.getY();
                            }
                            dragging = true;


                            break;
                        case MotionEvent.ACTION_POINTER_DOWN:
                            singleTouch = false;
                            tapEligible = false;

                            secondPointerId = event.getPointerId(event.getActionIndex());
                            // Start positions of both fingers in the container's own coordinates;
                            // they define the reference line for rotation.
                            firstX = lastEvent.getX(event.findPointerIndex(firstPointerId));
                            firstY = lastEvent.getY(event.findPointerIndex(firstPointerId));

                            startX2 = lastEvent.getX(event.findPointerIndex(secondPointerId));
                            startY2 = lastEvent.getY(event.findPointerIndex(secondPointerId));

                            // The one-finger drag stops here; from now on the finger midpoint
                            // positions the container.
                            dragging = false;

                            pinchOffsetX = midPoint((int) startX2, (int) startY2, (int) firstX, (int) firstY).x - container.getX();
                            pinchOffsetY = midPoint((int) startX2, (int) startY2, (int) firstX, (int) firstY).y - container.getY();

                            pinchBaseDistance = spacing(event, event.findPointerIndex(firstPointerId), event.findPointerIndex(secondPointerId));
                            // Rotation continues from the container's current angle rather than
                            // from 0.
                            baseRotation = container.getRotation();

                            break;
                        case MotionEvent.ACTION_POINTER_UP:
                            // Clearing the id stops pinch handling; dragging stays false, so the
                            // remaining finger does not drag until a fresh down.
                            secondPointerId = -1;

                            settleView(selectedView, rotation, scale);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (dragging && lastEvent != null) {
                                container.setX(lastEvent.getRawX() - dragOffsetX);
                                container.setY(lastEvent.getRawY() - dragOffsetY);
                                if (myRelativeTouchCallBack != null) {
                                    myRelativeTouchCallBack.onViewMoved(selectedView);
                                }
                            }

                            // Moving more than 2 px from the down point ends tap eligibility for
                            // this touch.
                            if (distanceBetween(touchDownX, touchDownY, event.getX(), event.getY()) > 2) {
                                tapEligible = false;
                            }

                            if (firstPointerId != -1 && secondPointerId != -1) {
                                float mX1 = lastEvent.getX(event.findPointerIndex(firstPointerId));
                                float mY1 = lastEvent.getY(event.findPointerIndex(firstPointerId));

                                float mX2 = lastEvent.getX(event.findPointerIndex(secondPointerId));
                                float mY2 = lastEvent.getY(event.findPointerIndex(secondPointerId));

                                // The container follows the finger midpoint, keeping the offset
                                // taken when the second finger landed.
                                container.setX(midPoint((int) mX2, (int) mY2, (int) mX1, (int) mY1).x - pinchOffsetX);
                                container.setY(midPoint((int) mX2, (int) mY2, (int) mX1, (int) mY1).y - pinchOffsetY);

                                // Turn of the finger line since the second finger landed, added to
                                // the angle the container had then.
                                rotation = angleBetween(startX2, startY2, firstX, firstY, mX2, mY2, mX1, mY1) + baseRotation;
                                container.setRotation(rotation);

                                float pinchDistance = spacing(event, event.findPointerIndex(firstPointerId), event.findPointerIndex(secondPointerId));
                                // Ratio to the spacing when the second finger landed: 100 px
                                // growing to 150 px gives 1.5; a start spacing of 0 gives infinity
                                // or NaN under float division.
                                scale = pinchDistance / pinchBaseDistance;
                                if (myRelativeTouchCallBack != null) {
                                    myRelativeTouchCallBack.onViewMoved(selectedView);
                                }
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            if (myRelativeTouchCallBack != null) {
                                myRelativeTouchCallBack.onTouchEnd();
                            }
                            // Cleared so a later move does not look up a finger that has lifted.
                            firstPointerId = -1;

                            settleView(selectedView, rotation, scale);

                            if (singleTouch && tapEligible) {
                            }


                            break;
                        case MotionEvent.ACTION_CANCEL:
                            firstPointerId = -1;
                            secondPointerId = -1;
                            break;
                    }
                    return true;
                }
            });
            tvList.add(selectedView);
            imgList.add(imageView);

            bindTextView(selectedView);

            if (container.getParent() == null) {
                addView(container);
            }
        } else {
            selectedView = textView;
            selectedView.setTextSize(textSize);
            selectedView.setText(text);
            selectedView.setTextColor(textColor);
        }
    }

    /**
     * Finger positions in the container's coordinates when its pinch began.
     */
    private float firstX;
    private float firstY;

    private float startX2;
    private float startY2;

    /**
     * Finger spacing at the start of a two-finger touch; both handlers set it and the container's
     * pinch divides by it.
     */
    private float pinchBaseDistance = 0;

    /**
     * Returns the stored list itself, so changes made by the caller show up in this layout.
     */
    public List<ImageView> getImgList() {
        return imgList;
    }

    public List<TextView> getList() {
        return tvList;
    }

    /**
     * Returns a new list, so the caller cannot change the stored one through it; the entries
     * themselves are shared.
     */
    public List<TextViewParams> getListTvParams() {
        List<TextViewParams> listTemp = new ArrayList<>();
        listTemp.addAll(listTvParams);
        return listTemp;
    }

    public RelativeTouchCallBack getMyRelativeTouchCallBack() {
        return myRelativeTouchCallBack;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Stores a copy, so later changes to the caller's list do not reach this layout; a null list
     * throws from addAll.
     */
    public void setListTvParams(List<TextViewParams> list) {
        List<TextViewParams> listTemp = new ArrayList<>();
        listTemp.addAll(list);
        listTvParams = listTemp;
    }

    public void setMyRelativeTouchCallBack(RelativeTouchCallBack myRelativeTouchCallBack) {
        this.myRelativeTouchCallBack = myRelativeTouchCallBack;
    }

    private void initMetrics() {
        TextView tv = new TextView(mContext);
        tv.setTextSize(1.0F);
        tv.getTextSize();
    }

    /**
     * Saved state of one label: tag links it to a TextView's Long tag, midPoint drives
     * nearest-label selection, and rotation, scale and textSize are loaded when the label is
     * selected. It is an inner class, so each instance belongs to a MoveAbleLayout.
     */
    public class TextViewParams {

        private String tag;
        private float textSize;
        private Point midPoint;
        private float rotation;
        private float scale;
        private String content;
        private int width;
        private int height;
        private float x;
        private float y;
        private int textColor;

        public Point getMidPoint() {
            return midPoint;
        }

        public float getRotation() {
            return rotation;
        }

        public float getScale() {
            return scale;
        }

        public String getTag() {
            return tag;
        }

        public float getTextSize() {
            return textSize;
        }

        @Override
        public String toString() {
            return "TextViewParams{" +
                    "tag='" + tag + '\'' +
                    ", textSize=" + textSize +
                    ", midPoint=" + midPoint +
                    ", rotation=" + rotation +
                    ", scale=" + scale +
                    ", content='" + content + '\'' +
                    ", width=" + width +
                    ", height=" + height +
                    ", x=" + x +
                    ", y=" + y +
                    ", textColor=" + textColor +
                    '}';
        }
    }
}

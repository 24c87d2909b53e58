/*
 * Runs a timed whack-a-mole game inside the view_game layout. Six hole positions are computed from
 * the hole background once it has a size, and three static moles decorate it before play starts.
 * Pressing the progress button starts the game. During play, run() is reposted on one main-thread
 * handler to show a single clickable mole at random holes, while a second handler counts seconds.
 * A tap scores a point and briefly shows a hammer, pausing the mole loop. After showFinishState
 * both loops stop, and the same button passes the stored work index and details to the
 * SubmitListener.
 */
package net.melvono.magic.drawer.widget.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.support.DisplayUtils;

import com.wl.android.magic.drawer.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.melvono.magic.drawer.bean.exhibition.WorksDetailsBean;

/**
 * Implements Runnable so the view itself can be posted as the mole step; both handlers use the
 * main looper, so game state is read and written on the UI thread.
 */
public class WhacAMoleView extends RelativeLayout implements Runnable {

    private final String TAG = WhacAMoleView.class.getSimpleName();

    private ImageView holeBackground;
    private TextView scoreText;
    private TextView clockText;
    private ImageView hammer;//锤子
    private ImageView mole;//鼹鼠

    private RelativeLayout scoreTimesLayout;
    private ImageView progressTip,readyBackground;
    private ImageView progressButton;

    /**
     * Mole images: placeStaticMoles pairs them by index with holes 1, 3 and 5, and run() picks one
     * at random for each appearance.
     */
    private int[] moleDrawables = new int[]{
            R.drawable.ico_hamster_1,
            R.drawable.ico_hamster_3,
            R.drawable.ico_hamster_2,
    };
    /**
     * Six positions once filled: indices 0 to 2 are the top row from left to right and 3 to 5 the
     * bottom row. It stays empty until the deferred measurement in onFinishInflate runs.
     */
    private List<HolePoint> holePoints;
    /**
     * Hole where the mole last appeared. It stays set while the mole is hidden, so getRandomPoint
     * still avoids it and hits are placed there.
     */
    private HolePoint currentPoint;
    private int score;
    private int seconds;
    /**
     * Set by showFinishState; switches the progress button from starting a game to submitting.
     */
    private boolean finished;

    /**
     * Separate handlers let showHammerAt clear every pending mole step with
     * removeCallbacksAndMessages(null) without cancelling the clock tick on timerHandler.
     */
    private Handler moleHandler = new Handler(Looper.getMainLooper());
    private Handler timerHandler = new Handler(Looper.getMainLooper());


    private List<ImageView> moleViews = new ArrayList<>();
    /**
     * Stored by showFinishState and handed unchanged to the listener on the finished button tap.
     */
    private int workIndex;
    private WorksDetailsBean worksDetails;

    public WhacAMoleView(Context context) {
        this(context, null);
    }

    public WhacAMoleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WhacAMoleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        holePoints = new ArrayList<>();
        initViews();
    }

    /**
     * 在第 2、4、6 个洞上放置静态的老鼠
     */
    private void placeStaticMoles(){
        // Returns early before hole positions exist; once filled, holePoints has six entries, so
        // indices 1, 3 and 5 are in range.
        if (holePoints == null || holePoints.isEmpty()) {
            return;
        }
        List<HolePoint> points = new ArrayList<>();
        points.add(holePoints.get(1));
        points.add(holePoints.get(3));
        points.add(holePoints.get(5));
        for (int i = 0; i < points.size(); i++) {
            ImageView mole = new ImageView(getContext());
            moleViews.add(mole);
            // The 50dp height matches the 50dp subtracted from the row positions in
            // onFinishInflate, so the image's bottom edge lands on the row line.
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPxByXdpi(getContext(), 50));
            mole.setLayoutParams(params);
            mole.setImageResource(moleDrawables[i]);
            addView(mole);
            mole.setX(points.get(i).getX());
            mole.setY(points.get(i).getY());
        }
    }

    /**
     * 创建可点击的老鼠
     */
    private void createMole() {
        // Built once and reused by later games.
        if (mole == null) {
            mole = new ImageView(getContext());
            mole.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Scores only while the hammer is hidden, so repeated taps during one hammer
                    // swing count once.
                    if (currentPoint != null && hammer != null) {
                        if (hammer.getVisibility() != View.VISIBLE) {
                            score++;
                            scoreText.setText(String.valueOf(score));
                            showHammerAt(currentPoint);
                        }
                    }
                }
            });
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPxByXdpi(getContext(), 50));
            mole.setLayoutParams(params);
            addView(mole);
        }
    }

    /**
     * On the first appearance any of the six holes can be picked; after that only the five others,
     * so the mole never shows at the same hole twice in a row. remove matches by reference, since
     * HolePoint has no equals override and currentPoint is taken from holePoints.
     */
    private HolePoint getRandomPoint() {
        if (currentPoint == null) {
            return holePoints.get(new Random().nextInt(holePoints.size()));
        }
        List<HolePoint> list = new ArrayList<>(holePoints);
        list.remove(currentPoint);
        return list.get(new Random().nextInt(list.size()));
    }

    /**
     * 指定洞上显示并开关锤子击打老鼠
     */
    private void showHammerAt(HolePoint holePoint) {
        // Cancels the pending mole step so the mole does not jump away from under the hammer.
        moleHandler.removeCallbacksAndMessages(null);
        int hammerHeight = hammer.getHeight();
        //7.5设置坐标
        hammer.setX(holePoint.getX() - DisplayUtils.dpToPx(getContext(), 7.5f));
        hammer.setY(holePoint.getY() - hammerHeight / 2);
        hammer.setImageResource(R.drawable.ico_hammer);
        hammer.setVisibility(View.VISIBLE);
        // After 500 ms the mole and hammer are hidden, which also allows scoring again; after 1000
        // ms run() resumes the random cycle.
        moleHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideMole();
                hideHammer();
            }
        }, 500);
        // Here this is the outer view, not the anonymous runnable, so this post restarts run().
        moleHandler.postDelayed(this, 1000);
    }

    private void hideHammer() {
        if (hammer != null) {
            hammer.setVisibility(View.GONE);
        }
    }

    private void hideMole() {
        mole.setVisibility(View.INVISIBLE);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(
                R.layout.view_game, this);
        holeBackground = findViewById(R.id.bg_hole);
        scoreTimesLayout = findViewById(R.id.rl_score_times);
        readyBackground = findViewById(R.id.ready_start_top_bg);
        scoreText = findViewById(R.id.tv_scores);
        clockText = findViewById(R.id.tv_clock_times);
        progressTip = findViewById(R.id.iv_progress_tip);
        progressButton = findViewById(R.id.btn_progress);
        // Before finishing, a tap hides the button and starts a game. After showFinishState, a tap
        // sends the stored values to the listener, or does nothing if no listener is set.
        progressButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finished) {
                    if (submitListener != null) {
                        //提交
                        submitListener.onSubmit(workIndex, worksDetails);
                    }
                } else {
                    progressButton.setVisibility(INVISIBLE);
                    startGame();
                }
            }
        });
    }

    public void startGame() {
        if (moleViews != null) {
            for (ImageView mole : moleViews) {
                mole.setVisibility(View.GONE);
            }
        }
        readyBackground.setVisibility(INVISIBLE);
        scoreTimesLayout.setVisibility(VISIBLE);
        seconds = 0;
        clockText.setText(seconds + "s");
        score = 0;
        scoreText.setText(String.valueOf(0));
        createMole();

        // The hammer is built once at 85 by 45 dp and starts GONE, which is the state the mole's
        // click handler needs before it counts a hit.
        if (hammer == null) {
            hammer = new ImageView(getContext());
            LayoutParams params = new LayoutParams(DisplayUtils.dpToPx(getContext(), 85), DisplayUtils.dpToPx(getContext(), 45));
            hammer.setLayoutParams(params);
            hammer.setVisibility(View.GONE);
            addView(hammer);
        }
        // First mole step after one second; the clock below reposts itself every 1000 ms until a
        // handler clear stops it.
        moleHandler.postDelayed(this, 1000);
        timerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                seconds++;
                clockText.setText(seconds + "s");
                timerHandler.postDelayed(this, 1000);
            }
        }, 1000);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Deferred rather than run inline, because the background's position and size are only set
        // once layout has happened; the emptiness check keeps the points from being computed
        // twice.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!holePoints.isEmpty()) {
                    return;
                }
                //测量洞背景宽度
                //上方高度
                int relativelayoutHeight = (int) holeBackground.getY();
                // Despite its name this holds the background's left x, while relativelayoutHeight
                // holds its top y.
                int halfHeight = (int) holeBackground.getX();
                int wholeBackgroundWidth = holeBackground.getWidth();
                int wholeBackgroundHeight = holeBackground.getHeight();

                //得出洞六边界点
                int horizontalMargin = DisplayUtils.dpToPxByXdpi(getContext(), 30);
                // Three columns share the width left after a 30dp margin on each side. With a 900
                // px background and a 90 px margin, spaceX is (900 - 180) / 3 = 240, so the
                // columns sit at margin, margin + 240 and margin + 480.
                int spaceX = (wholeBackgroundWidth - horizontalMargin * 2) / 3;
                // Rows sit at 2/9 and 7/9 of the background height, raised by 50dp. For a 900 px
                // tall background that is 200 and 700 px before the subtraction.
                int topY = (int) (wholeBackgroundHeight * 2f / 9f) - DisplayUtils.dpToPxByXdpi(getContext(), 50);
                int bottomY = (int) (wholeBackgroundHeight * 7f / 9f) - DisplayUtils.dpToPxByXdpi(getContext(), 50);
                holePoints.clear();


                //第一列 第二列 第三列
                halfHeight = halfHeight + DisplayUtils.dpToPxByXdpi(getContext(), 10);
                holePoints.add(new HolePoint(halfHeight + horizontalMargin, relativelayoutHeight + topY));
                holePoints.add(new HolePoint(halfHeight + horizontalMargin + spaceX, relativelayoutHeight + topY));
                holePoints.add(new HolePoint(halfHeight + horizontalMargin + spaceX * 2, relativelayoutHeight + topY));
                holePoints.add(new HolePoint(halfHeight + horizontalMargin, relativelayoutHeight + bottomY));
                holePoints.add(new HolePoint(halfHeight + horizontalMargin + spaceX, relativelayoutHeight + bottomY));
                holePoints.add(new HolePoint(halfHeight + horizontalMargin + spaceX * 2, relativelayoutHeight + bottomY));

                placeStaticMoles();
            }
        }, 10);
    }

    @Override
    public void run() {
        // nextInt(10) below 6 covers six of ten values, so about 60% of steps show the mole for
        // 600 to 1399 ms; the others hide it for 500 to 999 ms.
        if (new Random().nextInt(10) < 6) {
            HolePoint randomPoint = getRandomPoint();
            currentPoint = randomPoint;
            mole.setX(randomPoint.getX());
            mole.setY(randomPoint.getY());
            int moleDrawable = moleDrawables[new Random().nextInt(moleDrawables.length)];
            mole.setImageResource(moleDrawable);
            mole.setVisibility(View.VISIBLE);
            moleHandler.postDelayed(this, new Random().nextInt(800) + 600);
        } else {
            mole.setVisibility(View.GONE);
            moleHandler.postDelayed(this, new Random().nextInt(500) + 500);
        }
    }


    /**
     * Pixel position within this layout, used directly as a view's x and y.
     */
    private class HolePoint {

        private int x;
        private int y;

        public HolePoint(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }
    }

    private SubmitListener submitListener;

    public void setOnCallBack(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    /**
     * Stops the mole loop and the clock, and hides the mole; the final score and time stay on
     * screen. It also stores the values the submit tap will send.
     */
    public void showFinishState(int workIndex, WorksDetailsBean worksDetailsBean) {
        moleHandler.removeCallbacksAndMessages(null);
        timerHandler.removeCallbacksAndMessages(null);
        if (mole != null) {
            mole.setVisibility(View.GONE);
        }
        this.workIndex = workIndex;
        this.worksDetails = worksDetailsBean;
        finished = true;
        progressButton.setVisibility(VISIBLE);
        progressTip.setImageResource(R.drawable.tip_finish_paint);
        progressButton.setImageResource(R.drawable.btn_finish_paint);
    }

    public interface SubmitListener {
        void onSubmit(int workIndex, WorksDetailsBean worksDetails);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears pending posts so neither loop keeps running after the view leaves the window.
        moleHandler.removeCallbacksAndMessages(null);
        timerHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }


}

/*
 * Draws a home map from a template of 1930 by 2020 units that holds 13 numbered holes, scaled
 * separately on each axis to fit the screen. Each loaded tree record appears as a tree image with
 * an avatar, a level progress ring and an optional pet. initViews builds the hole click targets
 * and sets the zoom limits, then loadTreeList fetches the records into treeInfos, keyed by hole
 * number, and refreshHoleViews redraws every tree from it. SparseArrays keyed by hole share the
 * drawn views, and TreeClickListener keeps the selection in selectedHole, selectedType and
 * selectedLevel for the panel actions. Actions that open another screen first leave fullscreen,
 * then post a Handler message 50 ms later.
 */
package com.belrovo.showki.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belrovo.showki.App;
import com.belrovo.showki.R;
import com.belrovo.showki.TreeImages;
import com.belrovo.showki.model.SpaceLocationModel;
import com.belrovo.showki.model.TreeInfoModel;
import com.belrovo.showki.model.UserInfoModel;
import com.belrovo.showki.network.ApiRequests;
import com.belrovo.showki.ui.pop.FriendsTreePop;
import com.belrovo.showki.ui.widget.CircleProgressView;
import com.belrovo.showki.ui.widget.ZoomView;

import java.util.List;

import rx.functions.Action1;
import unnamed.BaseActivity;
import unnamed.CloseAllEvent;
import unnamed.CollectionUtil;
import unnamed.EventDispatcherHolder;
import unnamed.ImageLoader;
import unnamed.Logger;
import unnamed.LoginTimeRequest;
import unnamed.PlaceTreeParams;
import unnamed.RefreshEvent;
import unnamed.RefreshFriendsEvent;
import unnamed.RefreshTreeEvent;
import unnamed.ScreenUtil;
import com.squareup.otto.Subscribe;
import unnamed.ToastUtils;
import unnamed.TreeInfoParams;
import unnamed.TreeWaterParams;
import unnamed.UserPrefs;

/**
 * Implements Handler.Callback so the delayed messages posted by the open methods are handled in
 * handleMessage on this activity.
 */
public class HomeActivity extends BaseActivity implements Handler.Callback {

    /**
     * Tag used by the debug logs in refreshLoginTime.
     */
    private final String logTag = getClass().getName();
    /**
     * Pet kinds compared with TreeInfoModel.getPet(), where 0 means no pet; kinds 3 and 4 are
     * added beneath the tree and kinds 1 and 2 above it.
     */
    private final int petOneType = 1;
    private final int petTwoType = 2;
    private final int petThreeType = 3;
    private final int petFourType = 4;
    @BindView(R.id.fl_parent)
    FrameLayout flParent;
    @BindView(R.id.zoom_view)
    ZoomView zoomView;
    @BindView(R.id.img_background)
    ImageView imgBackground;
    @BindView(R.id.rl_location)
    RelativeLayout rlLocation;
    @BindView(R.id.ll_friend_tree)
    LinearLayout llFriendTree;
    @BindView(R.id.ll_mine_tree)
    LinearLayout llMineTree;
    @BindView(R.id.text_mine_friend_number)
    TextView textMineFriendNumber;
    @BindView(R.id.text_other_friend_number)
    TextView textOtherFriendNumber;
    /**
     * Created in initViews with this activity as its callback; it carries the what codes 1 to 4
     * that handleMessage switches on.
     */
    private Handler handler;
    private UserInfoModel currentUser;
    /**
     * Tree records from the last full load, keyed by hole number 1 to 13; the other SparseArrays
     * below use the same keys.
     */
    private SparseArray<TreeInfoModel> treeInfos;
    private SparseArray<ImageView> treeViews;
    private SparseArray<View> holeViews;
    /**
     * Template-unit rectangles of the 13 holes built by initHoles, each flagged with whether a
     * tree currently stands in it.
     */
    private SparseArray<SpaceLocationModel> holeLocations;
    private SparseArray<View> avatarViews;
    /**
     * Avatar background views whose image swaps between the normal and the selected drawable as
     * the selection moves.
     */
    private SparseArray<View> selectedBackgrounds;
    private SparseArray<ImageView> petViews;
    /**
     * Looping pet animations, cancelled in onPause and started again in onResume.
     */
    private SparseArray<AnimatorSet> petAnimators;
    /**
     * Avatar image of the tree in hole 1, kept so refreshUserInfo can reload it; null until that
     * tree is drawn and after each redraw clears it.
     */
    private RoundedImageView myAvatarView;
    //缩放比率
    private float scaleX, scaleY;
    /**
     * Slide the mine and friend panels in from 60 dp to the right back to 0 over 400 ms.
     */
    private ObjectAnimator mineTreeAnimator, friendTreeAnimator;
    /**
     * 树木阴影图二维数组，第一维代表的是树木种类，第二维是对应级别树木阴影图下标
     */
    private final int[][] treeShadowIds = new int[][]{
            {
                    R.drawable.pine_shadow1, R.drawable.pine_shadow2, R.drawable.pine_shadow3, R.drawable.pine_shadow4
            },
            {
                    R.drawable.oak_shadow1, R.drawable.oak_shadow2, R.drawable.oak_shadow3, R.drawable.oak_shadow4
            },
            {
                    R.drawable.populus_euphratica_shadow1, R.drawable.populus_euphratica_shadow2, R.drawable.populus_euphratica_shadow3, R.drawable.populus_euphratica_shadow4
            },
            {
                    R.drawable.peach_shadow1, R.drawable.peach_shadow2, R.drawable.peach_shadow3, R.drawable.peach_shadow4
            },
            {
                    R.drawable.laurel_shadow1, R.drawable.laurel_shadow2, R.drawable.laurel_shadow3, R.drawable.laurel_shadow4
            },
            {
                    R.drawable.indus_shadow1, R.drawable.indus_shadow2, R.drawable.indus_shadow3, R.drawable.indus_shadow4
            }
    };
    /**
     * 树木尺寸2维数组，第一维代表的是树木种类，第二维是对应宽高
     */
    private final float[][] treeSizes = new float[][]{
            {
                    188f, 277f, 237f, 375f, 321f, 513f, 398f, 643
            },
            {
                    201f, 381f, 336f, 447f, 393f, 491f, 438f, 579
            },
            {
                    195f, 293f, 275f, 344f, 336f, 414f, 413f, 505
            },
            {
                    258f, 318f, 336f, 408f, 407f, 493f, 473f, 587
            },
            {
                    195f, 233f, 302f, 328f, 341f, 385f, 416f, 454
            },
            {
                    258f, 350f, 309f, 419f, 395f, 466f, 465f, 552
            }
    };
    /**
     * Template size in the same units as holeBounds, holeOffsets and treeSizes; scaleX and scaleY
     * map these units onto screen pixels.
     */
    private final float baseWidth = 1930f, baseHeight = 2020f;
    /**
     * 空间坑位信息
     */
    private final float[] holeBounds = new float[]{
            656f, 615f, 367f, 198f,
            283f, 578f, 358f, 139f, 0f, 903f, 387f, 241f,
            194f, 985f, 465f, 283f, 233f, 1310f, 510f, 371f,
            809f, 1179f, 392f, 333f, 1151f, 1281f, 357f, 367f,
            1545f, 1104f, 250f, 333f, 1365f, 834f, 220f, 225f,
            1125f, 778f, 263f, 212f, 1638f, 708f, 179f, 191f,
            1322f, 530f, 183f, 111f, 995f, 484f, 219f, 93f
    };
    /**
     * 树木偏移坐标
     */
    private final float[] holeOffsets = new float[]{
            30f, 50f, 20f, 50f, 15f, 50f, 50f, 50f, 25f, 120f, 25f, 50f, 10f, 80f,
            0f, 100f, 30f, 50f, 30f, 50f, 10f, 50f, 0f, 50f, 20f, 50f
    };
    //当前缩放界面选中的树的坑位，默认为0，代表没有选中
    private int selectedHole = 0;
    /**
     * Both are 0 when the selected hole is empty, because empty-hole listeners are built with type
     * and level 0.
     */
    private int selectedType, selectedLevel;// 当前选中树木的种类和等级
    /**
     * The key_type extra; handleIntent acts on 4 and 5 and ignores any other value.
     */
    private int launchType;
    /**
     * Time of the last back press, used for the two-press exit.
     */
    private long lastBackPressTime = 0;
    /**
     * Set after the first successful login-time request so later resumes skip it.
     */
    private boolean userTimeRefreshed = false;

    /**
     * Leaves fullscreen and posts what 3 after 50 ms, which opens the wish list of the tree in
     * selectedHole. Removing any pending 3 first makes taps within that delay launch it once.
     * Nothing happens when no record sits in the selected hole.
     */
    private void openFriendWishList() {
        if (!CollectionUtil.isEmpty(treeInfos) && treeInfos.get(selectedHole) != null) {
            handler.removeMessages(3);
            setFullscreen(false);
            handler.sendEmptyMessageDelayed(3, 50);
        }
    }

    /**
     * Same flow as openFriendWishList, but with what 2, which opens the friend's life tree screen.
     */
    private void openFriendLifeTree() {
        if (!CollectionUtil.isEmpty(treeInfos) && treeInfos.get(selectedHole) != null) {
            handler.removeMessages(2);
            setFullscreen(false);
            handler.sendEmptyMessageDelayed(2, 50);
        }
    }

    /**
     * Sends the place-tree request with false for the selected hole. On success it clears the
     * record's flag, hides the friend panel and reloads with keepViews false, so refreshHoleViews
     * redraws the map. Failures go to handleError.
     */
    private void putAwayTree() {
        if (!CollectionUtil.isEmpty(treeInfos) && treeInfos.get(selectedHole) != null) {
            final TreeInfoModel treeInfo = treeInfos.get(selectedHole);
            showLoadingWithMessage(getString(R.string.loading_put_away_tree));
            ApiRequests.getData(PlaceTreeParams.buildPlaceTreeParams(currentUser.getUser_id(),
                    treeInfo.getUser_id(), selectedHole, false))
                    .compose(this.<Object>bindToLifecycle())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object response) {
                            treeInfo.setPlaceTree(false);
                            treeInfos.put(selectedHole, treeInfo);
                            llFriendTree.setVisibility(View.GONE);
                            loadTreeList(false, false);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleError(throwable);
                        }
                    });
        }
    }

    /**
     * Starts without key_type, so launchType reads as 0 and handleIntent does nothing.
     */
    public static void startHome(Context context) {
        context.startActivity(new Intent(context, HomeActivity.class));
    }

    /**
     * The type comes back as launchType in initViews or, for an existing instance, in onNewIntent.
     */
    public static void startHomeWithType(Context context, int type) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("key_type", type);
        context.startActivity(intent);
    }

    /**
     * 加载树木信息
     */
    private void loadTreeList(boolean refresh, final boolean keepViews) {
        // With keepViews false both panels are hidden at once, since the trees they act on are
        // about to be rebuilt.
        if (!keepViews) {
            llFriendTree.setVisibility(View.GONE);
            llMineTree.setVisibility(View.GONE);
        }
        // refresh is passed through to the cached list request; the response replaces treeInfos
        // only when keepViews is false, and otherwise only the friend badges change.
        ApiRequests.requestListWithCache(TreeInfoParams.buildTreeInfoParams(currentUser.getUser_id()),
                TreeInfoModel.class, refresh)
                .compose(this.<List<TreeInfoModel>>bindToLifecycle())
                .subscribe(new Action1<List<TreeInfoModel>>() {
                    @Override
                    public void call(List<TreeInfoModel> treeInfoModels) {
                        dismissLoading();
                        // An empty response returns here, leaving the drawn trees and the badges
                        // as they were.
                        if (CollectionUtil.isEmpty(treeInfoModels)) {
                            return;
                        }
                        int friendNumber = 0;
                        for (TreeInfoModel treeInfoModel : treeInfoModels) {
                            // Only the record in hole 1 carries the friend count behind the
                            // badges; if there is none, friendNumber stays 0 and both badges are
                            // hidden.
                            if (1 == treeInfoModel.getHole_num()) {
                                // freeHoles is the number of free holes out of 13. friendNumber
                                // is getFriend_nu() less the size - 1 friend trees already shown,
                                // because the list also holds the user's own tree. With 5 trees
                                // and 20 friends there are 8 free holes and 20 - 5 + 1 = 16
                                // unplaced friends, so the badge shows 8.
                                int freeHoles = 13 - treeInfoModels.size();
                                friendNumber = treeInfoModel.getFriend_nu() - treeInfoModels.size() + 1;
                                if (friendNumber >= freeHoles) {
                                    friendNumber = freeHoles;
                                }
                                break;
                            }
                        }
                        // The mine and friend panels show the same count.
                        if (friendNumber > 0) {
                            textMineFriendNumber.setVisibility(View.VISIBLE);
                            textOtherFriendNumber.setVisibility(View.VISIBLE);
                            textMineFriendNumber.setText(String.valueOf(friendNumber));
                            textOtherFriendNumber.setText(String.valueOf(friendNumber));
                        } else {
                            textMineFriendNumber.setVisibility(View.GONE);
                            textOtherFriendNumber.setVisibility(View.GONE);
                        }
                        if (!keepViews) {
                            // Cleared and refilled so that holes missing from this response become
                            // empty; refreshHoleViews removes the old views before drawing.
                            treeInfos.clear();
                            for (TreeInfoModel treeInfoModel : treeInfoModels) {
                                // If two records share a hole number, the later one wins.
                                treeInfos.put(treeInfoModel.getHole_num(), treeInfoModel);
                            }
                            refreshHoleViews();
                        }
                    }
                }, errorHandler);
    }

    /**
     * 添加树木信息
     */
    private void addTreeView(int key) {
        // Expects key to be present in treeInfos and holeLocations, a tree type from 1 to 6 and a
        // level from 1 to 4, matching the sizes of treeSizes, treeShadowIds and
        // TreeImages.pictures.
        TreeInfoModel treeInfo = treeInfos.get(key);
        int petType = treeInfo.getPet();
        // RelativeLayout draws children in the order they were added, so a pet added now sits
        // behind the tree, and kinds 1 and 2, added at the end, sit in front of it.
        if (petType > petTwoType) {// 3、4类宠物在树木之前添加
            addPetView(key);
        }
        SpaceLocationModel spaceModel = holeLocations.get(key);
        // Marks the hole as occupied; refreshHoleViews clears this flag again before the next
        // redraw.
        spaceModel.setHaveTree(true);
        holeLocations.put(key, spaceModel);
        int holeNum = treeInfo.getHole_num();
        int treeType = treeInfo.getTree_type();
        int treeLevel = treeInfo.getTree_level();
        // The tree is drawn at 70% of its template size, with each level taking a width and height
        // pair; type 1 level 1 gives 0.7 × 188 = 131.6 by 0.7 × 277 = 193.9 units.
        float treeWidth = 0.7F * treeSizes[treeType - 1][(treeLevel - 1) * 2];
        float treeHeight = 0.7F * treeSizes[treeType - 1][(treeLevel - 1) * 2 + 1];
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(TreeImages.pictures[treeType - 1][treeLevel - 1]);
        rlLocation.addView(imageView);
        // Centers the tree over the hole horizontally and puts its bottom at the hole's vertical
        // middle. For hole 1 (656, 615, 367, 198) and that tree: left = 656 − (131.6 − 367) / 2 =
        // 773.7, top = 615 + 99 − 193.9 = 520.1.
        float markLeft = spaceModel.getLeftMargin() - (treeWidth - spaceModel.getWidth()) / 2;
        float markTop = spaceModel.getTopMargin() + spaceModel.getHeight() / 2 - treeHeight;
        // Adds the hole's own x, y nudge from holeOffsets: hole 1's (30, 50) turns these into
        // 803.7 and 570.1, which are then multiplied by scaleX and scaleY.
        markLeft += holeOffsets[(holeNum - 1) * 2];
        markTop += holeOffsets[(holeNum - 1) * 2 + 1];
        // addView on rlLocation has already attached default RelativeLayout params, so the cast
        // holds and only their values are changed here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.leftMargin = (int) (scaleX * markLeft);
        layoutParams.topMargin = (int) (scaleY * markTop);
        layoutParams.width = (int) (scaleX * treeWidth);
        layoutParams.height = (int) (scaleY * treeHeight);
        imageView.setLayoutParams(layoutParams);
        // The tree, its hole area and its avatar all get listeners with the tree's type and level,
        // so clicking any of them selects the same tree; the hole view's empty-hole listener is
        // replaced.
        treeViews.put(holeNum, imageView);
        imageView.setOnClickListener(new TreeClickListener(holeNum, treeType, treeLevel));
        holeViews.get(treeInfo.getHole_num()).setOnClickListener(new TreeClickListener(holeNum, treeType, treeLevel));
        // Inflated without a parent, so the XML root's layout params are dropped; addView supplies
        // defaults, which are sized below.
        View avatarRoot = getLayoutInflater().inflate(R.layout.view_home_avatar, null);
        RoundedImageView imgAvatar = (RoundedImageView) avatarRoot.findViewById(R.id.img_avatar);
        View viewSelected = avatarRoot.findViewById(R.id.view_avatar_selected);
        RelativeLayout rlAvatar = (RelativeLayout) avatarRoot.findViewById(R.id.rl_avatar);
        CircleProgressView progressView = (CircleProgressView) avatarRoot.findViewById(R.id.cp_progress);
        progressView.setLevelAndProgress(treeInfo.getTree_level(), treeInfo.getTree_progress());
        // Hole 1 holds the user's own tree, and its progress ring gets its own color.
        if (1 == holeNum) {
            progressView.setProgressColor(Color.parseColor("#fdb517"));
        }
        rlLocation.addView(avatarRoot);
        avatarViews.put(holeNum, avatarRoot);
        selectedBackgrounds.put(holeNum, viewSelected);
        // The avatar frame is 80% of 213 by 219, that is 170.4 by 175.2 units, centered over the
        // tree with its bottom edge on the tree's top edge.
        float avatarWidth = 0.8F * 213;
        float avatarHeight = 0.8F * 219;
        layoutParams = (RelativeLayout.LayoutParams) avatarRoot.getLayoutParams();
        layoutParams.leftMargin = (int) ((markLeft - (avatarWidth - treeWidth) / 2) * scaleX);
        layoutParams.topMargin = (int) ((markTop - avatarHeight) * scaleY);
        layoutParams.width = (int) (avatarWidth * scaleX);
        layoutParams.height = (int) (avatarHeight * scaleY);
        avatarRoot.setLayoutParams(layoutParams);
        // The inner box and the image use template units × 0.8 multiplied by the screen scale, so
        // the avatar keeps its proportions to the map.
        layoutParams = (RelativeLayout.LayoutParams) rlAvatar.getLayoutParams();
        layoutParams.leftMargin = (int) (16.5 * 0.8F * scaleX);
        layoutParams.topMargin = (int) (20 * 0.8F * scaleY);
        layoutParams.width = (int) (178 * 0.8F * scaleX);
        layoutParams.height = (int) (170 * 0.8F * scaleY);
        rlAvatar.setLayoutParams(layoutParams);
        layoutParams = (RelativeLayout.LayoutParams) imgAvatar.getLayoutParams();
        layoutParams.width = (int) (120 * 0.8F * scaleX);
        layoutParams.height = (int) (120 * 0.8F * scaleY);
        imgAvatar.setLayoutParams(layoutParams);
        ImageLoader.loadAvatar(this, imgAvatar, treeInfo.getUser_pic());
        // fromAvatar true makes a click on a friend's avatar also open that friend's life tree.
        imgAvatar.setOnClickListener(new TreeClickListener(holeNum, treeType, treeLevel, true));
        viewSelected.setOnClickListener(new TreeClickListener(holeNum, treeType, treeLevel));
        // Kept for refreshUserInfo; only hole 1 shows the current user's picture.
        if (key == 1) {
            myAvatarView = imgAvatar;
        }
        if (petType <= petTwoType) {
            addPetView(key);
        }
    }

    /**
     * 添加宠物
     */
    private void addPetView(int key) {
        // Places a pet relative to the hole rectangle, not the tree; a pet value of 0 or below
        // adds nothing.
        TreeInfoModel treeInfo = treeInfos.get(key);
        int petType = treeInfo.getPet();
        if (petType > 0) {
            int holeNum = treeInfo.getHole_num();
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            rlLocation.addView(imageView);
            petViews.put(holeNum, imageView);
            // holeBounds holds four floats per hole, left, top, width and height, so hole n starts
            // at index 4(n − 1).
            int boundsIndex = (holeNum - 1) * 4;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            switch (petType) {
                case petOneType: {
                    // Kind 1 is 138 by 72 at the hole's bottom-right corner; for hole 1 that is
                    // left 656 + 367 − 138 = 885, top 615 + 198 − 72 = 741.
                    float markLeft = holeBounds[boundsIndex] + holeBounds[boundsIndex + 2] - 138;
                    float markTop = holeBounds[boundsIndex + 1] + holeBounds[boundsIndex + 3] - 72;
                    layoutParams.leftMargin = (int) (markLeft * scaleX);
                    layoutParams.topMargin = (int) (markTop * scaleY);
                    layoutParams.width = (int) (138 * scaleX);
                    layoutParams.height = (int) (72 * scaleY);
                    imageView.setLayoutParams(layoutParams);
                    imageView.setImageResource(R.drawable.ic_state_one);
                    // Slides left by |width − 138| scaled, 229 units for hole 1, while squeezing
                    // horizontally to 0.7 and back. Both run linearly over 5 s and repeat forever,
                    // and each repeat restarts from the corner because the default repeat mode is
                    // restart.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, View.TRANSLATION_X, 0,
                            -Math.abs(holeBounds[boundsIndex + 2] - 138) * scaleX);
                    animator.setRepeatCount(Animation.INFINITE);
                    ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(imageView, View.SCALE_X,
                            1f, 0.7f, 1f);
                    scaleAnimator.setRepeatCount(Animation.INFINITE);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(animator).with(scaleAnimator);
                    animatorSet.setDuration(5000);
                    animatorSet.setInterpolator(new LinearInterpolator());
                    animatorSet.start();
                    petAnimators.put(holeNum, animatorSet);
                    break;
                }
                case petTwoType: {
                    // Kind 2 is a still 92 by 101 image at the hole's left edge, centered
                    // vertically on the hole; having no animator, it is not put in petAnimators.
                    float markLeft = holeBounds[boundsIndex];
                    float markTop = holeBounds[boundsIndex + 1] + holeBounds[boundsIndex + 3] / 2 - 101f / 2f;
                    layoutParams.leftMargin = (int) (markLeft * scaleX);
                    layoutParams.topMargin = (int) (markTop * scaleY);
                    layoutParams.width = (int) (92 * scaleX);
                    layoutParams.height = (int) (101 * scaleY);
                    imageView.setLayoutParams(layoutParams);
                    imageView.setImageResource(R.drawable.ic_state_home_two);
                    break;
                }
                case petThreeType:
                case petFourType: {
                    // Kinds 3 and 4 are 135 wide and 156 or 135 tall, aligned to the hole's left
                    // edge, with their bottom on the hole's top edge.
                    float markLeft, markTop, height = 156;
                    if (petType == petFourType) {
                        height = 135;
                    }
                    markLeft = holeBounds[boundsIndex];
                    markTop = holeBounds[boundsIndex + 1] - height;
                    layoutParams.leftMargin = (int) (markLeft * scaleX);
                    layoutParams.topMargin = (int) (markTop * scaleY);
                    layoutParams.width = (int) (135 * scaleX);
                    layoutParams.height = (int) (height * scaleY);
                    imageView.setLayoutParams(layoutParams);
                    String petGifUri;
                    if (petThreeType == petType) {
                        petGifUri = "file:///android_asset/ic_state_three.gif";
                    } else {
                        petGifUri = "file:///android_asset/ic_state_four.gif";
                    }
                    // Animated GIF from the app assets, loaded with Glide; the SOURCE disk cache
                    // strategy stores the original file.
                    Glide.with(HomeActivity.this)
                            .load(petGifUri)
                            .asGif()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(imageView);
                    // Walks right across the hole's full width over 5 s and repeats.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, View.TRANSLATION_X, 0,
                            holeBounds[boundsIndex + 2] * scaleX);
                    animator.setRepeatCount(Animation.INFINITE);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(animator);
                    animatorSet.setDuration(5000);
                    animatorSet.setInterpolator(new LinearInterpolator());
                    animatorSet.start();
                    petAnimators.put(holeNum, animatorSet);
                    break;
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initViews() {
        // Marks the app ready and registers for bus events; onDestroy undoes both.
        App.getInstance().setReady(true);
        EventDispatcherHolder.getInstance().register(this);
        // launchType has to be read before handleIntent switches on it; handleIntent may call
        // finish(), but the rest of initViews still runs.
        launchType = getIntent().getIntExtra("key_type", 0);
        handleIntent(getIntent());
        handler = new Handler(this);
        currentUser = UserPrefs.getInstance().getUserInfo();
        // With no stored user nothing below is set up, so the SparseArrays, scales and
        // handler-driven map stay uninitialised.
        if (currentUser != null) {
            holeLocations = new SparseArray<>();
            treeViews = new SparseArray<>();
            holeViews = new SparseArray<>();
            treeInfos = new SparseArray<>();
            avatarViews = new SparseArray<>();
            selectedBackgrounds = new SparseArray<>();
            petViews = new SparseArray<>();
            petAnimators = new SparseArray<>();
            // Each panel starts 60 dp to the right and slides back to its layout position.
            int contentCloseSize = ScreenUtil.dpToPx(this, 60);
            mineTreeAnimator = ObjectAnimator.ofFloat(llMineTree, View.TRANSLATION_X, contentCloseSize, 0);
            mineTreeAnimator.setDuration(400);
            mineTreeAnimator.setInterpolator(new LinearInterpolator());
            friendTreeAnimator = ObjectAnimator.ofFloat(llFriendTree, View.TRANSLATION_X, contentCloseSize, 0);
            friendTreeAnimator.setDuration(400);
            friendTreeAnimator.setInterpolator(new LinearInterpolator());
            Glide.with(HomeActivity.this)
                    .load("file:///android_asset/bg_home.webp")
                    .into(imgBackground);
            // 基于模板比计算当前屏幕的缩放比率
            float height = ScreenUtil.getScreenHeight(HomeActivity.this).pixels;
            float width = ScreenUtil.getScreenWidth(HomeActivity.this).pixels;
            // For a 1080 by 1920 screen: scaleX = 1080 / 1930 ≈ 0.56 and scaleY = 1920 / 2020 ≈
            // 0.95.
            scaleX = width / baseWidth;
            scaleY = height / baseHeight;
            // Must come after the scales are set, because initHoles sizes the hole views with
            // them.
            initHoles();
            // minZoomX works out to scaleY / scaleX, about 1.70 in that example, so scaleX ×
            // minZoomX equals scaleY. Each axis may zoom up to twice its minimum, and the view
            // starts at minimum zoom at the origin.
            float minZoomX = (height * baseWidth) / (width * baseHeight);
            float minZoomY = 1f;
            zoomView.setMinZoomX(minZoomX);
            zoomView.setMaxZoomX(minZoomX * 2);
            zoomView.setMinZoomY(minZoomY);
            zoomView.setMaxZoomY(minZoomY * 2);
            zoomView.zoomTo(minZoomX, minZoomY, 0, 0);
            // The loading dialog is dismissed when the list arrives; the refresh flag passed on is
            // the negation of checkNetwork().
            showLoading();
            loadTreeList(!checkNetwork(), false);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // what 1 finishes, 2 and 3 open the selected friend's life tree or wish list, and 4 opens
        // MainActivity on a feature index.
        switch (msg.what) {
            case 1:
                finish();
                break;
            case 2:
                // Codes 2 and 3 read selectedHole when the message is delivered, 50 ms after it
                // was posted.
                FriendLifeTreeActivity.start(HomeActivity.this, treeInfos.get(selectedHole).getFriendInfoModel());
                break;
            case 3:
                FriendWishListActivity.start(HomeActivity.this, treeInfos.get(selectedHole).getFriendInfoModel());
                break;
            case 4:
                // The Integer index set by openMineFeature is turned back into an int through its
                // string form.
                MainActivity.start(HomeActivity.this, Integer.valueOf(String.valueOf(msg.obj)));
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well, which does nothing for
        // a plain Handler.
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // A second back press within 2000 ms of the first closes the activity; otherwise a toast
        // appears and the timer restarts.
        if (System.currentTimeMillis() - lastBackPressTime <= 2000) {
            super.onBackPressed();
        } else {
            ToastUtils.showToast(HomeActivity.this, getResources().getString(R.string.exit));
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending delayed launches so none fires after the activity is gone.
        handler.removeMessages(1);
        handler.removeMessages(3);
        handler.removeMessages(2);
        handler.removeMessages(4);
        EventDispatcherHolder.getInstance().unregister(this);
        // Detaches the map's views from the parent layout.
        flParent.removeAllViews();
        App.getInstance().setReady(false);
    }

    /**
     * The image and the text of each friend action share one case.
     */
    @OnClick
    public void onFriendTreeClick(View view) {
        switch (view.getId()) {
            case R.id.img_other_detail:
            case R.id.text_other_detail:
                openFriendLifeTree();
                break;
            case R.id.img_other_watering:
            case R.id.text_other_watering:
                waterTree();
                break;
            case R.id.img_other_fertilization:
            case R.id.text_other_fertilization:
                fertilizeTree();
                break;
            case R.id.img_other_wish:
            case R.id.text_other_wish:
                openFriendWishList();
                break;
            case R.id.img_other_put_away:
            case R.id.text_other_put_away:
                putAwayTree();
                break;
            case R.id.img_other_friend:
            case R.id.text_other_friend:
                // Opens the friends popup for the selected hole.
                FriendsTreePop pop = new FriendsTreePop(this, currentUser.getUser_id(), selectedHole);
                pop.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
            default:
                break;
        }
    }

    @OnClick
    public void onMineTreeClick(View view) {
        switch (view.getId()) {
            case R.id.img_mine_habit:
            case R.id.text_mine_habit:
                // Indexes 0 to 3 choose which MainActivity feature opens, via what 4.
                openMineFeature(0);
                break;
            case R.id.img_mine_life_tree:
            case R.id.text_mine_life_tree:
                openMineFeature(1);
                break;
            case R.id.img_mine_product:
            case R.id.text_mine_product:
                openMineFeature(2);
                break;
            case R.id.img_mine_info:
            case R.id.text_mine_info:
                openMineFeature(3);
                break;
            case R.id.img_mine_friend:
            case R.id.text_mine_friend:
                // The popup from the mine panel is fixed to hole 1.
                FriendsTreePop pop = new FriendsTreePop(this, currentUser.getUser_id(), 1);
                pop.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new intent; handleIntent then acts on its
        // key_type.
        setIntent(intent);
        launchType = intent.getIntExtra("key_type", 0);
        handleIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pet animations are cancelled while paused.
        if (!CollectionUtil.isEmpty(petAnimators)) {
            for (int i = 0; i < petAnimators.size(); i++) {
                int key = petAnimators.keyAt(i);
                petAnimators.get(key).cancel();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tries the login-time update on every resume until one succeeds.
        refreshLoginTime();
        if (!CollectionUtil.isEmpty(petAnimators)) {
            for (int i = 0; i < petAnimators.size(); i++) {
                int key = petAnimators.keyAt(i);
                // start() replays each pet animation from its beginning.
                petAnimators.get(key).start();
            }
        }
    }

    @Subscribe
    public void refresh(RefreshTreeEvent event) {
        // A tree change triggers a full reload and redraw.
        loadTreeList(false, false);
    }

    @Subscribe
    public void refreshFriendNumber(RefreshEvent event) {
        // keepViews true updates only the friend badges and leaves the drawn trees and panels
        // alone.
        loadTreeList(false, true);
    }

    @Subscribe
    public void refreshUserInfo(RefreshFriendsEvent event) {
        // Only once the own tree is drawn; the user is re-read from prefs so the new head image is
        // shown.
        if (myAvatarView != null) {
            currentUser = UserPrefs.getInstance().getUserInfo();
            ImageLoader.loadAvatar(HomeActivity.this, myAvatarView, currentUser.getHead_img());
        }
    }

    @Subscribe
    public void changeFullScreen(CloseAllEvent event) {
        // Returns to fullscreen, undoing the setFullscreen(false) made before opening another
        // screen.
        setFullscreen(true);
    }

    private void openMineFeature(int index) {
        // Same debounce as the friend actions: any pending 4 is removed before a new one is posted
        // 50 ms later with the index as its obj.
        handler.removeMessages(4);
        setFullscreen(false);
        Message message = new Message();
        message.obj = index;
        message.what = 4;
        handler.sendMessageDelayed(message, 50);
    }

    private void initHoles() {
        // Walks holeBounds four floats at a time, so i / 4 + 1 gives keys 1 to 13. Each hole gets
        // a blank View as its click target, with an empty-hole listener (type 0, level 0) until
        // addTreeView replaces it.
        holeLocations.clear();
        holeViews.clear();
        for (int i = 0; i < holeBounds.length; ) {
            SpaceLocationModel model = new SpaceLocationModel();
            model.setLeftMargin(holeBounds[i]);
            model.setTopMargin(holeBounds[i + 1]);
            model.setWidth(holeBounds[i + 2]);
            model.setHeight(holeBounds[i + 3]);
            holeLocations.put(i / 4 + 1, model);
            View view = new View(this);
            rlLocation.addView(view);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.leftMargin = (int) (model.getLeftMargin() * scaleX);
            layoutParams.topMargin = (int) (model.getTopMargin() * scaleY);
            layoutParams.width = (int) (model.getWidth() * scaleX);
            layoutParams.height = (int) (model.getHeight() * scaleY);
            view.setLayoutParams(layoutParams);
            holeViews.put(i / 4 + 1, view);
            view.setOnClickListener(new TreeClickListener(i / 4 + 1, 0, 0));
            i += 4;
        }
    }

    private void refreshHoleViews() {
        // With no records nothing is removed or redrawn.
        if (!CollectionUtil.isEmpty(treeInfos)) {
            for (int i = 0, holeLocationsSize = holeLocations.size(); i < holeLocationsSize; i++) {
                int key = holeLocations.keyAt(i);
                SpaceLocationModel model = holeLocations.get(key);
                // Every hole is first reset to empty, with its empty-hole listener, and its tree,
                // avatar and pet views are removed.
                model.setHaveTree(false);
                holeLocations.put(key, model);
                holeViews.get(key).setOnClickListener(new TreeClickListener(key, 0, 0));
                if (treeViews.get(key) != null) {
                    rlLocation.removeView(treeViews.get(key));
                }
                if (avatarViews.get(key) != null) {
                    rlLocation.removeView(avatarViews.get(key));
                }
                if (petViews.get(key) != null) {
                    rlLocation.removeView(petViews.get(key));
                }
                if (petAnimators.get(key) != null) {
                    // Cancelled before petAnimators is cleared, so no removed pet keeps animating.
                    petAnimators.get(key).cancel();
                }
            }
            treeViews.clear();
            avatarViews.clear();
            selectedBackgrounds.clear();
            petViews.clear();
            petAnimators.clear();
            // The selection is dropped because the views it pointed at are gone.
            myAvatarView = null;
            selectedHole = 0;
            // 先添加13号和12号坑位的树，再添加其余坑位的树
            if (treeInfos.get(13) != null) {
                // Added first, these trees and their avatars are drawn under every later tree.
                addTreeView(13);
            }
            if (treeInfos.get(12) != null) {
                addTreeView(12);
            }
            int treeInfoSize = treeInfos.size();
            // SparseArray keys come in ascending order, so higher holes are drawn above lower
            // ones.
            for (int i = 0; i < treeInfoSize; i++) {
                int key = treeInfos.keyAt(i);
                if (key != 12 && key != 13) {
                    addTreeView(key);
                }
            }
        }
    }

    private void waterTree() {
        // Action 1 waters the selected tree's owner's tree; fertilizeTree sends the same request
        // with 2.
        if (!CollectionUtil.isEmpty(treeInfos) && treeInfos.get(selectedHole) != null) {
            showLoadingWithMessage(getString(R.string.loading_watering));
            ApiRequests.getData(TreeWaterParams.buildTreeWaterParams(currentUser.getUser_id(),
                    treeInfos.get(selectedHole).getUser_id(), 1, null))
                    .compose(this.<Object>bindToLifecycle())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object response) {
                            dismissLoading();
                            // Errors go to errorHandler.
                            ToastUtils.showToast(HomeActivity.this, getString(R.string.watering_success));
                        }
                    }, errorHandler);
        }
    }

    private void fertilizeTree() {
        if (!CollectionUtil.isEmpty(treeInfos) && treeInfos.get(selectedHole) != null) {
            showLoadingWithMessage(getString(R.string.loading_fertilization));
            ApiRequests.getData(TreeWaterParams.buildTreeWaterParams(currentUser.getUser_id(),
                    treeInfos.get(selectedHole).getUser_id(), 2, null))
                    .compose(this.<Object>bindToLifecycle())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object response) {
                            dismissLoading();
                            ToastUtils.showToast(HomeActivity.this, getString(R.string.apply_fertilizer_success));
                        }
                    }, errorHandler);
        }
    }

    /**
     * Click handler for a hole, tree or avatar on the map. treeType and treeLevel of 0 mean the
     * hole is empty. fromAvatar marks the avatar image, which also opens a friend's life tree.
     */
    private class TreeClickListener implements View.OnClickListener {

        /**
         * Type and level 0 mark an empty hole; fromAvatar is set only by the avatar image's
         * listener.
         */
        private int holeNum, treeType, treeLevel;
        private boolean fromAvatar = false;

        public TreeClickListener(int holeNum, int treeType, int treeLevel) {
            this.holeNum = holeNum;
            this.treeType = treeType;
            this.treeLevel = treeLevel;
        }

        public TreeClickListener(int holeNum, int treeType, int treeLevel, boolean fromAvatar) {
            this(holeNum, treeType, treeLevel);
            this.fromAvatar = fromAvatar;
        }

        @Override
        public void onClick(View v) {
            // Clicks do nothing until at least one record has loaded.
            if (CollectionUtil.isEmpty(treeInfos)) {
                return;
            }
            // Clicking the already selected tree changes nothing, except that a friend's avatar
            // reopens the life tree; an empty hole falls through, so its popup shows again.
            if (selectedHole == holeNum && treeType != 0 && treeLevel != 0) {
                if (fromAvatar && holeNum != 1) {
                    openFriendLifeTree();
                }
                return;
            }
            // Restores the previously selected tree's normal image and avatar background; with
            // selectedHole 0 or an empty hole there is nothing to restore.
            if (selectedHole > 0 && selectedType > 0 && selectedLevel > 0 && treeViews.get(selectedHole) != null) {
                treeViews.get(selectedHole).setImageResource(TreeImages.pictures[selectedType - 1][selectedLevel - 1]);
                selectedBackgrounds.get(selectedHole).setBackgroundResource(R.drawable.ic_avatar_normal);
            }
            selectedHole = holeNum;
            selectedType = treeType;
            selectedLevel = treeLevel;
            // A selected tree is shown with its shadow image, and its avatar gets the selected
            // background, using a separate drawable for the own tree.
            if (selectedType > 0 && selectedLevel > 0 && treeViews.get(holeNum) != null) {
                treeViews.get(holeNum).setImageResource(treeShadowIds[selectedType - 1][selectedLevel - 1]);
                selectedBackgrounds.get(holeNum).setBackgroundResource(holeNum != 1 ? R.drawable.ic_avatar_selected : R.drawable.ic_avatar_mine_selected);
            }
            // Hole 1 shows the mine panel and slides it in.
            if (holeNum == 1) {
                llFriendTree.setVisibility(View.GONE);
                llMineTree.setVisibility(View.VISIBLE);
                mineTreeAnimator.start();
            } else {
                llMineTree.setVisibility(View.GONE);
                llFriendTree.setVisibility(View.GONE);
                // An empty friend hole opens the friends popup for that hole instead of the panel.
                if (treeViews.get(holeNum) == null) {
                    FriendsTreePop pop = new FriendsTreePop(HomeActivity.this, currentUser.getUser_id(), selectedHole);
                    pop.showAtLocation(v, Gravity.CENTER, 0, 0);
                } else {
                    if (llFriendTree.getVisibility() == View.GONE) {
                        llFriendTree.setVisibility(View.VISIBLE);
                        friendTreeAnimator.start();
                    }
                }
            }
            // A friend's avatar also opens the life tree after selecting it.
            if (fromAvatar && holeNum != 1) {
                openFriendLifeTree();
            }
        }
    }

    private void handleIntent(Intent intent) {
        // 4 sends the user to login; 5 routes a shortcut launch by the stored user's state.
        switch (launchType) {
            case 4:
                LoginActivity.start(this);
                finish();
                break;
            case 5: {
                UserInfoModel infoModel = UserPrefs.getInstance().getUserInfo();
                if (infoModel == null || TextUtils.isEmpty(infoModel.getUser_id())) {
                    LoginActivity.start(this);
                    finish();
                } else {
                    if (infoModel.isHaveHabit() && infoModel.isHaveTree()) {
                        // key_shortcut 1 opens friends and 0 opens a custom wish; this activity
                        // stays open underneath.
                        int type = intent.getIntExtra("key_shortcut", 0);
                        if (type == 1) {
                            MyFriendsActivity.start(this);
                        } else if (type == 0) {
                            ReleaseCustomWishActivity.start(this);
                        }
                    } else if (!infoModel.isHaveTree()) {
                        ReceiveLifeTreeActivity.start(HomeActivity.this, infoModel);
                        finish();
                    } else {
                        ChoiceHabitActivity.start(this, infoModel);
                        finish();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    private void refreshLoginTime() {
        // Needs a user with an id; skipped after the first success.
        if (!userTimeRefreshed && currentUser != null && !TextUtils.isEmpty(currentUser.getUser_id())) {
            ApiRequests.getData(LoginTimeRequest.buildParams(currentUser.getUser_id()))
                    .compose(this.<Object>bindToLifecycle())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            // Set only on success, so a failure is retried on the next onResume.
                            userTimeRefreshed = true;
                            Logger.logDebug(logTag, "刷新用户登录时间成功");
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Logger.logDebug(logTag, "刷新用户登录时间失败");
                        }
                    });
        }
    }
}

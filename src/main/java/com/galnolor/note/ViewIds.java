package com.galnolor.note;

/**
 * Resource ids of the app's views, layout values and view tags.
 */
public final class ViewIds {

    /**
     * Each constant is a resource id, not a view. To get a view, pass it to a lookup such as
     * findViewById on an inflated hierarchy, which returns null when no view in that hierarchy
     * carries the id. For example, asking a layout that never declares etRename for
     * ViewIds.etRename yields null, not an exception, so callers must check the result or know the
     * layout.
     */
    public static final int etRename = R.id.etRename;
    public static final int ivYes = R.id.ivYes;
    public static final int ivNo = R.id.ivNo;

    /**
     * The blank lines around this group are only visual; Java gives them no meaning. tvTitle here
     * and tv_title near the end are separate R.id names and so hold different ids. A layout that
     * declares one is never matched by a lookup using the other, even though the two names read
     * alike.
     */
    public static final int tvTitle = R.id.tvTitle;
    public static final int titleBar = R.id.titleBar;
    public static final int tvLeft = R.id.tvLeft;
    public static final int tvRight = R.id.tvRight;
    /**
     * line1 to line4 are separate resource ids whose numeric values are chosen by the build tools.
     * Nothing here makes them consecutive or ordered, so code must not reach line3 by computing
     * line1 + 2. To walk the four, list the fields in an array such as {line1, line2, line3,
     * line4} and index that instead.
     */
    public static final int line1 = R.id.line1;
    public static final int line2 = R.id.line2;
    public static final int line3 = R.id.line3;
    public static final int line4 = R.id.line4;
    /**
     * Like the line fields, note_guideline_1 to note_guideline_4 are four unrelated ints that
     * happen to share a name stem. Any loop over them needs an explicit array of the four fields
     * in the wanted order, because arithmetic on their values gives no defined result.
     */
    public static final int note_guideline_1 = R.id.note_guideline_1;
    public static final int note_guideline_2 = R.id.note_guideline_2;
    public static final int note_guideline_3 = R.id.note_guideline_3;
    public static final int note_guideline_4 = R.id.note_guideline_4;
    /**
     * tvSettings here and tvSetting further down differ by one letter and are two distinct R.id
     * names with distinct values. Code that switches on view ids must use whichever name the
     * layout actually declares, or it will silently fall through to another branch.
     */
    public static final int tvSettings = R.id.tvSettings;
    public static final int tvName = R.id.tvName;
    public static final int tvIndex = R.id.tvIndex;
    public static final int tvSave = R.id.tvSave;
    public static final int tvShare = R.id.tvShare;

    /**
     * From here down to picture_recycler and the lines after it, fields follow no alphabetical
     * order, so finding a name means scanning the whole block. The compiler rejects a second field
     * with the same name, so a new entry must be checked against both this block and the sorted
     * block that starts at BL_TR.
     */
    public static final int ivNoMessage = R.id.ivNoMessage;
    public static final int ivNetRefresh = R.id.ivNetRefresh;
    public static final int tvTakePhoto = R.id.tvTakePhoto;
    public static final int tvCamera = R.id.tvCamera;
    public static final int tvCameraTips = R.id.tvCameraTips;
    public static final int tvStorage = R.id.tvStorage;
    public static final int tvStorageTips = R.id.tvStorageTips;
    public static final int tvSetting = R.id.tvSetting;
    /**
     * Resource ids stay fixed for one build of the app but may change when resources are added or
     * removed and the app is rebuilt. These ints therefore should not be written to files or
     * preferences meant to outlive an update; within one running process, every read of a field
     * returns the value copied at class initialization.
     */
    public static final int recyclerView = R.id.recyclerView;
    public static final int viewFinder = R.id.viewFinder;
    public static final int imgAll = R.id.imgAll;
    public static final int imgCollage = R.id.imgCollage;
    public static final int imgCloud = R.id.imgCloud;
    public static final int tvAdd = R.id.tvAdd;
    public static final int tvDelete = R.id.tvDelete;
    public static final int tvCancel = R.id.tvCancel;
    public static final int clBg = R.id.clBg;
    public static final int imgAuto = R.id.imgAuto;
    public static final int tvPicNum = R.id.tvPicNum;
    public static final int tvPhotoSize = R.id.tvPhotoSize;
    public static final int imgTitleRight = R.id.imgTitleRight;
    public static final int clMenu = R.id.clMenu;
    public static final int slBottom = R.id.slBottom;
    public static final int imgPdf = R.id.imgPdf;
    public static final int imgPhotoList = R.id.imgPhotoList;
    public static final int imgPic = R.id.imgPic;
    public static final int tvPDF = R.id.tvPDF;
    public static final int tvPage = R.id.tvPage;
    public static final int llLocalFile = R.id.llLocalFile;
    public static final int tvLocalFiles = R.id.tvLocalFiles;
    public static final int tvCloudDriveFile = R.id.tvCloudDriveFile;
    /**
     * Inside ViewIds the unqualified name layout refers to this int field, which is unrelated to
     * the R.layout class of layout resources. Passing ViewIds.layout where a layout resource is
     * expected, such as to setContentView, supplies an id of the wrong kind.
     */
    public static final int layout = R.id.layout;
    public static final int rlFilter = R.id.rlFilter;
    public static final int imgRotateLeft = R.id.imgRotateLeft;
    public static final int imgRotate = R.id.imgRotate;
    public static final int tvRotate = R.id.tvRotate;
    public static final int imgRotateRight = R.id.imgRotateRight;
    /**
     * Crop-related names in this class mix styles: tvCrop, img_crop, ivCrop, menu_crop,
     * image_view_crop and overlay_crop are six separate fields. A reference must match the
     * resource name exactly, including case and underscores, or the compiler reports an unknown
     * symbol.
     */
    public static final int tvCrop = R.id.tvCrop;
    public static final int imgFilter = R.id.imgFilter;
    public static final int tvFilter = R.id.tvFilter;
    public static final int tvRetake = R.id.tvRetake;
    public static final int img_crop = R.id.img_crop;
    public static final int imgSel = R.id.imgSel;
    public static final int tvCheck = R.id.tvCheck;
    public static final int tvCenter = R.id.tvCenter;
    public static final int slMenu = R.id.slMenu;
    public static final int rlPic = R.id.rlPic;
    public static final int rvPic = R.id.rvPic;
    public static final int imgHuman = R.id.imgHuman;
    public static final int tvBottom = R.id.tvBottom;
    public static final int imgLeft = R.id.imgLeft;
    public static final int imgRight = R.id.imgRight;
    /**
     * Whether these fields are compile-time constants depends on the R.id fields they copy. Java
     * treats a static final int as a constant only when its initializer is itself a constant
     * expression, and only then can ViewIds values serve as case labels in a switch statement.
     */
    public static final int flFragment = R.id.flFragment;
    public static final int imgConfirm = R.id.imgConfirm;
    public static final int btn_commit = R.id.btn_commit;
    public static final int iv_photo = R.id.iv_photo;
    public static final int imgClose = R.id.imgClose;
    public static final int rlPhoto = R.id.rlPhoto;
    public static final int imgScanner = R.id.imgScanner;
    public static final int ivArrow = R.id.ivArrow;
    public static final int slRoot = R.id.slRoot;
    public static final int imgCancel = R.id.imgCancel;
    public static final int tvContent = R.id.tvContent;
    public static final int slTips = R.id.slTips;
    public static final int imgSetting = R.id.imgSetting;
    public static final int tvSaveCloud = R.id.tvSaveCloud;
    public static final int tvSaveLocal = R.id.tvSaveLocal;
    public static final int imgCover = R.id.imgCover;
    public static final int ivPicture = R.id.ivPicture;
    public static final int tvError = R.id.tvError;
    public static final int rvCloud = R.id.rvCloud;
    public static final int imgSaveCloud = R.id.imgSaveCloud;
    public static final int tvAlbum = R.id.tvAlbum;
    /**
     * ivPlay here and iv_play further down are two distinct ids. The same holds for tvContent and
     * tv_content, and for imgRight and imgRight2. Each pair can be present in one layout at once
     * without clashing, but code has to pick the one matching the view it wants.
     */
    public static final int ivPlay = R.id.ivPlay;
    public static final int imgTakePhoto = R.id.imgTakePhoto;
    public static final int imgStoreage = R.id.imgStoreage;
    public static final int imgArrow = R.id.imgArrow;
    public static final int clTitle = R.id.clTitle;
    public static final int imgCamera = R.id.imgCamera;
    public static final int llEmpty = R.id.llEmpty;
    public static final int tvTips = R.id.tvTips;
    public static final int clGrid = R.id.clGrid;
    public static final int tvIcon = R.id.tvIcon;
    public static final int rlPhotoList = R.id.rlPhotoList;
    public static final int filterRecyclerView = R.id.filterRecyclerView;
    public static final int rlRoot = R.id.rlRoot;
    public static final int imgTime = R.id.imgTime;
    public static final int rlAlbum = R.id.rlAlbum;
    public static final int rlCloudFile = R.id.rlCloudFile;
    public static final int imgIcon = R.id.imgIcon;
    public static final int ivCrop = R.id.ivCrop;
    public static final int switchFilter = R.id.switchFilter;
    public static final int tvPrint = R.id.tvPrint;
    public static final int tvCommonEmpty = R.id.tvCommonEmpty;
    public static final int rlDialog = R.id.rlDialog;
    public static final int rlSeekBar = R.id.rlSeekBar;
    public static final int musicSeekBar = R.id.musicSeekBar;
    public static final int imgRight2 = R.id.imgRight2;
    public static final int sub_content = R.id.sub_content;
    /**
     * This content id belongs to the app's own R class and is a different int from
     * android.R.id.content. A lookup aimed at the activity's framework content frame must use the
     * framework id; ViewIds.content only finds a view whose layout declares this app id.
     */
    public static final int content = R.id.content;
    public static final int tv_content = R.id.tv_content;
    public static final int tv_confirm = R.id.tv_confirm;
    public static final int tv_isGif = R.id.tv_isGif;
    public static final int tv_long_chart = R.id.tv_long_chart;
    public static final int tv_media_num = R.id.tv_media_num;
    public static final int tv_folder_name = R.id.tv_folder_name;
    public static final int tv_selected = R.id.tv_selected;
    public static final int tv_sign = R.id.tv_sign;
    public static final int iv_video = R.id.iv_video;
    public static final int tv_gif = R.id.tv_gif;
    public static final int iv_dot = R.id.iv_dot;
    public static final int tv_duration = R.id.tv_duration;
    /**
     * A name such as folder_list is only a label for the integer. The shown code does not tie it
     * to any particular view type, so the cast applied after a lookup must match the type declared
     * in the layout, or a ClassCastException is thrown at run time.
     */
    public static final int folder_list = R.id.folder_list;
    public static final int btnOk = R.id.btnOk;
    public static final int time = R.id.time;
    public static final int rootView = R.id.rootView;
    public static final int iv_play = R.id.iv_play;
    public static final int btnCheck = R.id.btnCheck;
    public static final int tvNickNameSheet = R.id.tvNickNameSheet;
    /**
     * swipe_left and swipe_right appear here, while swipe_content sits in the sorted block much
     * further down. Related names are spread across both regions, so searching the unordered block
     * alone can miss an existing id before a near duplicate is added.
     */
    public static final int swipe_left = R.id.swipe_left;
    public static final int swipe_right = R.id.swipe_right;
    public static final int vSel = R.id.vSel;
    public static final int bottom_line = R.id.bottom_line;
    public static final int layout_rotate_wheel = R.id.layout_rotate_wheel;
    public static final int layout_scale_wheel = R.id.layout_scale_wheel;
    public static final int layout_aspect_ratio = R.id.layout_aspect_ratio;
    public static final int wrapper_states = R.id.wrapper_states;
    /**
     * A static import of ViewIds members would bring short names such as left, top, right, bottom,
     * center, start and end into scope. Any local variable or parameter with the same name then
     * shadows the constant, so the unqualified name would silently mean the local value.
     */
    public static final int left = R.id.left;
    public static final int top = R.id.top;
    public static final int right = R.id.right;
    public static final int bottom = R.id.bottom;
    public static final int viewBorder = R.id.viewBorder;
    public static final int viewClickMask = R.id.viewClickMask;
    /**
     * Within this run, prefixes such as wrapper_, state_ and image_view_state_ only group names
     * for readers. For example, state_rotate and image_view_state_rotate are unrelated ints, and
     * nothing derives one from the other, so each must be referenced by its own field.
     */
    public static final int ucrop = R.id.ucrop;
    public static final int text_view_crop = R.id.text_view_crop;
    public static final int text_view_rotate = R.id.text_view_rotate;
    public static final int text_view_scale = R.id.text_view_scale;
    public static final int rotate_scroll_wheel = R.id.rotate_scroll_wheel;
    public static final int wrapper_reset_rotate = R.id.wrapper_reset_rotate;
    public static final int image_view_crop = R.id.image_view_crop;
    public static final int image_view_state_aspect_ratio = R.id.image_view_state_aspect_ratio;
    public static final int image_view_state_rotate = R.id.image_view_state_rotate;
    public static final int image_view_state_scale = R.id.image_view_state_scale;
    public static final int state_scale = R.id.state_scale;
    public static final int scale_scroll_wheel = R.id.scale_scroll_wheel;
    public static final int wrapper_rotate_by_angle = R.id.wrapper_rotate_by_angle;
    public static final int wrapper_controls = R.id.wrapper_controls;
    public static final int controls_shadow = R.id.controls_shadow;
    public static final int controls_wrapper = R.id.controls_wrapper;
    public static final int state_rotate = R.id.state_rotate;
    /**
     * cancel_button and confirm_button are distinct from btn_cancel, cancel_action, btn_commit and
     * tv_confirm elsewhere in the class. When several dialogs or screens use different names for
     * similar buttons, a click handler written for one name will not react to views that carry
     * another.
     */
    public static final int cancel_button = R.id.cancel_button;
    public static final int confirm_button = R.id.confirm_button;
    public static final int state_aspect_ratio = R.id.state_aspect_ratio;
    public static final int image_switch = R.id.image_switch;
    public static final int tv_PlayPause = R.id.tv_PlayPause;
    public static final int tv_Stop = R.id.tv_Stop;
    public static final int tv_Quit = R.id.tv_Quit;
    public static final int video = R.id.video;
    public static final int ll_bt2 = R.id.ll_bt2;
    public static final int bt_single = R.id.bt_single;
    public static final int view_overlay = R.id.view_overlay;
    public static final int select_bar_layout = R.id.select_bar_layout;
    public static final int image_help = R.id.image_help;
    public static final int first_image = R.id.first_image;
    public static final int longImg = R.id.longImg;
    public static final int selection_type = R.id.selection_type;
    public static final int image = R.id.image;
    public static final int preview_image = R.id.preview_image;
    /**
     * The picture_ fields are individual copies like all others; adding a picture_ view to a
     * layout does not add a field here. A new id becomes reachable through ViewIds only after a
     * matching line, assigned from the R.id field of the same name, is written by hand.
     */
    public static final int pictureLeftBack = R.id.pictureLeftBack;
    public static final int picture_right = R.id.picture_right;
    public static final int picture_id_preview = R.id.picture_id_preview;
    public static final int image_flash = R.id.image_flash;
    public static final int capture_layout = R.id.capture_layout;
    public static final int cameraView = R.id.cameraView;
    public static final int vpContent = R.id.vpContent;
    public static final int ll_root = R.id.ll_root;
    public static final int picture_tv_cancel = R.id.picture_tv_cancel;
    public static final int media_actions = R.id.media_actions;
    public static final int picture_title = R.id.picture_title;
    public static final int picture_tv_photo = R.id.picture_tv_photo;
    public static final int picture_tv_video = R.id.picture_tv_video;
    public static final int picture_tv_ok = R.id.picture_tv_ok;
    public static final int picture_recycler = R.id.picture_recycler;
    /**
     * id_recycler, picture_recycler, recyclerView, rvPic, rv_gallery and rvCloud are six separate
     * fields. Each resolves only to a view whose layout uses that exact name, so code shared
     * across screens cannot assume one common list id.
     */
    public static final int id_recycler = R.id.id_recycler;
    public static final int select_dialog_listview = R.id.select_dialog_listview;
    public static final int overlay_crop = R.id.overlay_crop;
    public static final int thumb_recycler_view = R.id.thumb_recycler_view;
    public static final int state_text = R.id.state_text;
    public static final int preview_pager = R.id.preview_pager;
    /**
     * From this line to the end, names are kept in character-code order, which puts uppercase
     * initials before lowercase ones. BL_TR here and bl_tr in the lowercase part are distinct
     * fields with distinct ids, because Java names and R.id names are case-sensitive. A new entry
     * should go where its name falls in that order.
     */
    public static final int BL_TR = R.id.BL_TR;
    public static final int BOTTOM_END = R.id.BOTTOM_END;
    public static final int BOTTOM_START = R.id.BOTTOM_START;
    public static final int BOTTOM_TOP = R.id.BOTTOM_TOP;
    public static final int BR_TL = R.id.BR_TL;
    /**
     * Not every name in R.id belongs to a view. Nothing shown declares a view with BallBeat or its
     * neighbours, so a lookup with one of these ids returns null unless some layout assigns it.
     * They remain valid ints and can still be compared or used as keys.
     */
    public static final int BallBeat = R.id.BallBeat;
    public static final int BallClipRotate = R.id.BallClipRotate;
    public static final int BallClipRotateMultiple = R.id.BallClipRotateMultiple;
    public static final int BallClipRotatePulse = R.id.BallClipRotatePulse;
    public static final int BallGridBeat = R.id.BallGridBeat;
    public static final int BallGridPulse = R.id.BallGridPulse;
    public static final int BallPulse = R.id.BallPulse;
    public static final int BallPulseRise = R.id.BallPulseRise;
    public static final int BallPulseSync = R.id.BallPulseSync;
    public static final int BallRotate = R.id.BallRotate;
    public static final int BallScale = R.id.BallScale;
    public static final int BallScaleMultiple = R.id.BallScaleMultiple;
    public static final int BallScaleRipple = R.id.BallScaleRipple;
    public static final int BallScaleRippleMultiple = R.id.BallScaleRippleMultiple;
    public static final int BallSpinFadeLoader = R.id.BallSpinFadeLoader;
    public static final int BallTrianglePath = R.id.BallTrianglePath;
    public static final int BallZigZag = R.id.BallZigZag;
    public static final int BallZigZagDeflect = R.id.BallZigZagDeflect;
    /**
     * The four BaseQuickAdapter_ fields follow the same naming pattern, yet are independent ids.
     * The underscore sorts after lowercase letters, so BaseQuickAdapter_ names come after every
     * Ball name, whose fourth letter l sorts before s.
     */
    public static final int BaseQuickAdapter_databinding_support = R.id.BaseQuickAdapter_databinding_support;
    public static final int BaseQuickAdapter_dragging_support = R.id.BaseQuickAdapter_dragging_support;
    public static final int BaseQuickAdapter_swiping_support = R.id.BaseQuickAdapter_swiping_support;
    public static final int BaseQuickAdapter_viewholder_support = R.id.BaseQuickAdapter_viewholder_support;
    public static final int CubeTransition = R.id.CubeTransition;
    public static final int LEFT_RIGHT = R.id.LEFT_RIGHT;
    public static final int LineScale = R.id.LineScale;
    public static final int LineScaleParty = R.id.LineScaleParty;
    public static final int LineScalePulseOut = R.id.LineScalePulseOut;
    public static final int LineScalePulseOutRapid = R.id.LineScalePulseOutRapid;
    public static final int LineSpinFadeLoader = R.id.LineSpinFadeLoader;
    /**
     * Names written fully in uppercase, such as NO_DEBUG, OVAL and RECTANGLE, are still ordinary
     * int fields and not enum constants. They cannot be used with enum methods such as valueOf,
     * and a switch over them is an int switch whose labels need compile-time constant values.
     */
    public static final int NO_DEBUG = R.id.NO_DEBUG;
    public static final int OVAL = R.id.OVAL;
    public static final int Pacman = R.id.Pacman;
    public static final int RECTANGLE = R.id.RECTANGLE;
    public static final int RIGHT_LEFT = R.id.RIGHT_LEFT;
    public static final int SHOW_ALL = R.id.SHOW_ALL;
    public static final int SHOW_PATH = R.id.SHOW_PATH;
    public static final int SHOW_PROGRESS = R.id.SHOW_PROGRESS;
    public static final int SemiCircleSpin = R.id.SemiCircleSpin;
    public static final int SquareSpin = R.id.SquareSpin;
    public static final int TL_BR = R.id.TL_BR;
    public static final int TOP_BOTTOM = R.id.TOP_BOTTOM;
    public static final int TOP_END = R.id.TOP_END;
    public static final int TOP_START = R.id.TOP_START;
    public static final int TR_BL = R.id.TR_BL;
    public static final int TriangleSkewSpin = R.id.TriangleSkewSpin;
    /**
     * Lowercase names start here and run to the end of the class. Because every uppercase letter
     * has a smaller character code than any lowercase letter, accelerate must come after
     * TriangleSkewSpin, the last uppercase-led name.
     */
    public static final int accelerate = R.id.accelerate;
    public static final int accessibility_action_clickable_span = R.id.accessibility_action_clickable_span;
    /**
     * This run holds 32 fields, accessibility_custom_action_0 to accessibility_custom_action_31,
     * sorted as text rather than numbers. Its first three lines are therefore _0, _1 and _10, not
     * _2. Code that needs the id for action number n must build an int array in numeric order
     * instead of relying on this listing.
     */
    public static final int accessibility_custom_action_0 = R.id.accessibility_custom_action_0;
    public static final int accessibility_custom_action_1 = R.id.accessibility_custom_action_1;
    public static final int accessibility_custom_action_10 = R.id.accessibility_custom_action_10;
    public static final int accessibility_custom_action_11 = R.id.accessibility_custom_action_11;
    public static final int accessibility_custom_action_12 = R.id.accessibility_custom_action_12;
    public static final int accessibility_custom_action_13 = R.id.accessibility_custom_action_13;
    public static final int accessibility_custom_action_14 = R.id.accessibility_custom_action_14;
    public static final int accessibility_custom_action_15 = R.id.accessibility_custom_action_15;
    public static final int accessibility_custom_action_16 = R.id.accessibility_custom_action_16;
    public static final int accessibility_custom_action_17 = R.id.accessibility_custom_action_17;
    public static final int accessibility_custom_action_18 = R.id.accessibility_custom_action_18;
    public static final int accessibility_custom_action_19 = R.id.accessibility_custom_action_19;
    public static final int accessibility_custom_action_2 = R.id.accessibility_custom_action_2;
    public static final int accessibility_custom_action_20 = R.id.accessibility_custom_action_20;
    public static final int accessibility_custom_action_21 = R.id.accessibility_custom_action_21;
    public static final int accessibility_custom_action_22 = R.id.accessibility_custom_action_22;
    public static final int accessibility_custom_action_23 = R.id.accessibility_custom_action_23;
    public static final int accessibility_custom_action_24 = R.id.accessibility_custom_action_24;
    public static final int accessibility_custom_action_25 = R.id.accessibility_custom_action_25;
    public static final int accessibility_custom_action_26 = R.id.accessibility_custom_action_26;
    public static final int accessibility_custom_action_27 = R.id.accessibility_custom_action_27;
    public static final int accessibility_custom_action_28 = R.id.accessibility_custom_action_28;
    public static final int accessibility_custom_action_29 = R.id.accessibility_custom_action_29;
    public static final int accessibility_custom_action_3 = R.id.accessibility_custom_action_3;
    public static final int accessibility_custom_action_30 = R.id.accessibility_custom_action_30;
    public static final int accessibility_custom_action_31 = R.id.accessibility_custom_action_31;
    public static final int accessibility_custom_action_4 = R.id.accessibility_custom_action_4;
    public static final int accessibility_custom_action_5 = R.id.accessibility_custom_action_5;
    public static final int accessibility_custom_action_6 = R.id.accessibility_custom_action_6;
    public static final int accessibility_custom_action_7 = R.id.accessibility_custom_action_7;
    public static final int accessibility_custom_action_8 = R.id.accessibility_custom_action_8;
    public static final int accessibility_custom_action_9 = R.id.accessibility_custom_action_9;
    /**
     * action0 comes before action_bar because the digit 0 has character code 48 and the underscore
     * 95. The same rule places add, adjust_height and adjust_width before alertTitle, and a new
     * action_ name goes where its next differing character falls in that order.
     */
    public static final int action0 = R.id.action0;
    public static final int action_bar = R.id.action_bar;
    public static final int action_bar_activity_content = R.id.action_bar_activity_content;
    public static final int action_bar_container = R.id.action_bar_container;
    public static final int action_bar_root = R.id.action_bar_root;
    public static final int action_bar_spinner = R.id.action_bar_spinner;
    public static final int action_bar_subtitle = R.id.action_bar_subtitle;
    public static final int action_bar_title = R.id.action_bar_title;
    public static final int action_container = R.id.action_container;
    public static final int action_context_bar = R.id.action_context_bar;
    public static final int action_divider = R.id.action_divider;
    public static final int action_image = R.id.action_image;
    public static final int action_menu_divider = R.id.action_menu_divider;
    public static final int action_menu_presenter = R.id.action_menu_presenter;
    public static final int action_mode_bar = R.id.action_mode_bar;
    public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;
    public static final int action_mode_close_button = R.id.action_mode_close_button;
    public static final int action_text = R.id.action_text;
    public static final int actions = R.id.actions;
    public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;
    public static final int add = R.id.add;
    public static final int adjust_height = R.id.adjust_height;
    public static final int adjust_width = R.id.adjust_width;
    public static final int alertTitle = R.id.alertTitle;
    public static final int aligned = R.id.aligned;
    public static final int all = R.id.all;
    public static final int always = R.id.always;
    public static final int animateToEnd = R.id.animateToEnd;
    public static final int animateToStart = R.id.animateToStart;
    public static final int arc = R.id.arc;
    public static final int asConfigured = R.id.asConfigured;
    public static final int async = R.id.async;
    public static final int auto = R.id.auto;
    public static final int autoComplete = R.id.autoComplete;
    public static final int autoCompleteToEnd = R.id.autoCompleteToEnd;
    public static final int autoCompleteToStart = R.id.autoCompleteToStart;
    public static final int back = R.id.back;
    /**
     * When an id is used as a key for View.setTag with an int key, the framework rejects keys that
     * do not belong to an application package. Ids from the app's R class, such as banner_data_key
     * and banner_pos_key, meet that condition and keep each tagged value apart from other keys on
     * the same view.
     */
    public static final int banner_data_key = R.id.banner_data_key;
    public static final int banner_pos_key = R.id.banner_pos_key;
    public static final int barrier = R.id.barrier;
    public static final int baseline = R.id.baseline;
    public static final int beginning = R.id.beginning;
    public static final int bg = R.id.bg;
    public static final int bl_tr = R.id.bl_tr;
    public static final int blocking = R.id.blocking;
    public static final int bottomLine = R.id.bottomLine;
    public static final int bottom_top = R.id.bottom_top;
    public static final int bounce = R.id.bounce;
    public static final int br_tl = R.id.br_tl;
    public static final int bt_left = R.id.bt_left;
    public static final int bt_right = R.id.bt_right;
    public static final int btn_cancel = R.id.btn_cancel;
    public static final int buttonPanel = R.id.buttonPanel;
    public static final int cancel_action = R.id.cancel_action;
    public static final int cb_original = R.id.cb_original;
    /**
     * center, center_horizontal and center_vertical are three separate ints, ordered so that the
     * shorter name comes first because it is a prefix of the longer ones. Combining them with
     * bitwise OR gives no meaningful id, since each is an arbitrary resource number and not a flag
     * bit.
     */
    public static final int center = R.id.center;
    public static final int center_horizontal = R.id.center_horizontal;
    public static final int center_vertical = R.id.center_vertical;
    public static final int chain = R.id.chain;
    public static final int check = R.id.check;
    public static final int checkbox = R.id.checkbox;
    public static final int checked = R.id.checked;
    public static final int chip = R.id.chip;
    public static final int chip1 = R.id.chip1;
    public static final int chip2 = R.id.chip2;
    public static final int chip3 = R.id.chip3;
    public static final int chip_group = R.id.chip_group;
    public static final int chronometer = R.id.chronometer;
    public static final int circle_center = R.id.circle_center;
    public static final int clMessageEmpty = R.id.clMessageEmpty;
    public static final int clRoot = R.id.clRoot;
    public static final int clear_text = R.id.clear_text;
    public static final int clip_horizontal = R.id.clip_horizontal;
    public static final int clip_vertical = R.id.clip_vertical;
    public static final int clockwise = R.id.clockwise;
    public static final int collapseActionView = R.id.collapseActionView;
    public static final int common_wf_root_lay = R.id.common_wf_root_lay;
    public static final int compatible = R.id.compatible;
    /**
     * The sorted block holds container and contentPanel, but content itself sits in the unordered
     * block above. A search for a name in this region alone is not enough before adding it; the
     * compiler will refuse the second declaration if the name already exists anywhere in the
     * class.
     */
    public static final int container = R.id.container;
    public static final int contentPanel = R.id.contentPanel;
    public static final int contiguous = R.id.contiguous;
    public static final int coordinator = R.id.coordinator;
    public static final int cos = R.id.cos;
    public static final int counterclockwise = R.id.counterclockwise;
    public static final int custom = R.id.custom;
    public static final int customPanel = R.id.customPanel;
    public static final int cut = R.id.cut;
    public static final int cvBg = R.id.cvBg;
    public static final int cvCover = R.id.cvCover;
    public static final int dark = R.id.dark;
    public static final int date_picker_actions = R.id.date_picker_actions;
    public static final int decelerate = R.id.decelerate;
    public static final int decelerateAndComplete = R.id.decelerateAndComplete;
    public static final int decor_content_parent = R.id.decor_content_parent;
    public static final int default_activity_button = R.id.default_activity_button;
    public static final int deltaRelative = R.id.deltaRelative;
    public static final int design_bottom_sheet = R.id.design_bottom_sheet;
    public static final int design_menu_item_action_area = R.id.design_menu_item_action_area;
    public static final int design_menu_item_action_area_stub = R.id.design_menu_item_action_area_stub;
    public static final int design_menu_item_text = R.id.design_menu_item_text;
    public static final int design_navigation_view = R.id.design_navigation_view;
    public static final int dialog_button = R.id.dialog_button;
    public static final int disableHome = R.id.disableHome;
    public static final int disjoint = R.id.disjoint;
    public static final int dragDown = R.id.dragDown;
    public static final int dragEnd = R.id.dragEnd;
    public static final int dragLeft = R.id.dragLeft;
    public static final int dragRight = R.id.dragRight;
    public static final int dragStart = R.id.dragStart;
    public static final int dragUp = R.id.dragUp;
    public static final int dropdown_menu = R.id.dropdown_menu;
    public static final int easeIn = R.id.easeIn;
    public static final int easeInOut = R.id.easeInOut;
    public static final int easeOut = R.id.easeOut;
    public static final int edit_query = R.id.edit_query;
    public static final int elastic = R.id.elastic;
    public static final int end = R.id.end;
    public static final int endToStart = R.id.endToStart;
    public static final int end_padder = R.id.end_padder;
    public static final int enterAlways = R.id.enterAlways;
    public static final int enterAlwaysCollapsed = R.id.enterAlwaysCollapsed;
    public static final int exitUntilCollapsed = R.id.exitUntilCollapsed;
    public static final int expand_activities_button = R.id.expand_activities_button;
    public static final int expanded_menu = R.id.expanded_menu;
    public static final int fade = R.id.fade;
    public static final int fill = R.id.fill;
    public static final int fillCenter = R.id.fillCenter;
    public static final int fillEnd = R.id.fillEnd;
    public static final int fillStart = R.id.fillStart;
    public static final int fill_horizontal = R.id.fill_horizontal;
    public static final int fill_vertical = R.id.fill_vertical;
    public static final int filled = R.id.filled;
    public static final int fitCenter = R.id.fitCenter;
    public static final int fitEnd = R.id.fitEnd;
    public static final int fitStart = R.id.fitStart;
    public static final int fixed = R.id.fixed;
    public static final int flLoading = R.id.flLoading;
    public static final int flip = R.id.flip;
    public static final int floating = R.id.floating;
    public static final int forever = R.id.forever;
    /**
     * Fields ending in _tag, such as fragment_container_view_tag, ghost_view and
     * glide_custom_view_target_tag, are ints like the rest. Reading one with View.getTag and an
     * int key returns whatever object was stored under that exact key, or null if nothing was
     * stored.
     */
    public static final int fragment_container_view_tag = R.id.fragment_container_view_tag;
    public static final int front = R.id.front;
    public static final int ghost_view = R.id.ghost_view;
    public static final int ghost_view_holder = R.id.ghost_view_holder;
    public static final int glide_custom_view_target_tag = R.id.glide_custom_view_target_tag;
    public static final int gone = R.id.gone;
    public static final int group_divider = R.id.group_divider;
    public static final int guideline = R.id.guideline;
    public static final int head_arrowImageView = R.id.head_arrowImageView;
    public static final int head_contentLayout = R.id.head_contentLayout;
    public static final int head_lastUpdatedTextView = R.id.head_lastUpdatedTextView;
    public static final int head_progressBar = R.id.head_progressBar;
    public static final int head_tipsTextView = R.id.head_tipsTextView;
    public static final int header_refresh_time_container = R.id.header_refresh_time_container;
    public static final int header_title = R.id.header_title;
    /**
     * ViewIds.home is the app's id and differs from android.R.id.home. A menu callback that
     * reports the framework home id will never equal ViewIds.home, so comparisons for that case
     * must use the framework field, while homeAsUp is likewise only the app's own int.
     */
    public static final int home = R.id.home;
    public static final int homeAsUp = R.id.homeAsUp;
    public static final int honorRequest = R.id.honorRequest;
    public static final int horizontal = R.id.horizontal;
    public static final int ib_delete = R.id.ib_delete;
    public static final int icon = R.id.icon;
    public static final int icon_group = R.id.icon_group;
    public static final int icon_only = R.id.icon_only;
    public static final int ifRoom = R.id.ifRoom;
    public static final int ignore = R.id.ignore;
    public static final int ignoreRequest = R.id.ignoreRequest;
    public static final int image_help_close = R.id.image_help_close;
    public static final int image_preview = R.id.image_preview;
    public static final int image_view_logo = R.id.image_view_logo;
    public static final int imgAlbum = R.id.imgAlbum;
    public static final int imgCenter = R.id.imgCenter;
    public static final int imgMenu = R.id.imgMenu;
    public static final int imgSaveLocal = R.id.imgSaveLocal;
    public static final int info = R.id.info;
    public static final int invisible = R.id.invisible;
    public static final int inward = R.id.inward;
    public static final int italic = R.id.italic;
    /**
     * item_touch_helper_previous_elevation is one of several keys here whose names suggest stored
     * view state. Because each key is a unique resource id, values stored under it with setTag
     * cannot overwrite values stored under any other id from this class on the same view.
     */
    public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
    public static final int ivImage = R.id.ivImage;
    public static final int jumpToEnd = R.id.jumpToEnd;
    public static final int jumpToStart = R.id.jumpToStart;
    public static final int labeled = R.id.labeled;
    public static final int last_refresh_time = R.id.last_refresh_time;
    public static final int layout_common_dialog = R.id.layout_common_dialog;
    public static final int leftToRight = R.id.leftToRight;
    public static final int left_back = R.id.left_back;
    public static final int left_right = R.id.left_right;
    public static final int light = R.id.light;
    public static final int line = R.id.line;
    public static final int linear = R.id.linear;
    public static final int listMode = R.id.listMode;
    public static final int list_item = R.id.list_item;
    public static final int listview_foot_more = R.id.listview_foot_more;
    /**
     * Several pairs in this stretch differ only in their last word, such as listview_foot_more and
     * listview_foot_progress. Code driving a header or footer must reference each piece by its own
     * field; nothing groups them into a structure.
     */
    public static final int listview_foot_progress = R.id.listview_foot_progress;
    public static final int listview_header_arrow = R.id.listview_header_arrow;
    public static final int listview_header_content = R.id.listview_header_content;
    public static final int listview_header_progressbar = R.id.listview_header_progressbar;
    public static final int listview_header_text = R.id.listview_header_text;
    public static final int load_more_load_complete_view = R.id.load_more_load_complete_view;
    public static final int load_more_load_end_view = R.id.load_more_load_end_view;
    public static final int load_more_load_fail_view = R.id.load_more_load_fail_view;
    public static final int load_more_loading_view = R.id.load_more_loading_view;
    public static final int loading = R.id.loading;
    public static final int loading_progress = R.id.loading_progress;
    public static final int loading_text = R.id.loading_text;
    public static final int mButton = R.id.mButton;
    public static final int masked = R.id.masked;
    /**
     * The material_ run covers 19 consecutive fields, from material_clock_display to
     * material_value_index. They are kept in the same character-code order, so
     * material_timepicker_ names follow material_textinput_timepicker because i sorts before m
     * after the shared prefix.
     */
    public static final int material_clock_display = R.id.material_clock_display;
    public static final int material_clock_face = R.id.material_clock_face;
    public static final int material_clock_hand = R.id.material_clock_hand;
    public static final int material_clock_period_am_button = R.id.material_clock_period_am_button;
    public static final int material_clock_period_pm_button = R.id.material_clock_period_pm_button;
    public static final int material_clock_period_toggle = R.id.material_clock_period_toggle;
    public static final int material_hour_text_input = R.id.material_hour_text_input;
    public static final int material_hour_tv = R.id.material_hour_tv;
    public static final int material_label = R.id.material_label;
    public static final int material_minute_text_input = R.id.material_minute_text_input;
    public static final int material_minute_tv = R.id.material_minute_tv;
    public static final int material_textinput_timepicker = R.id.material_textinput_timepicker;
    public static final int material_timepicker_cancel_button = R.id.material_timepicker_cancel_button;
    public static final int material_timepicker_container = R.id.material_timepicker_container;
    public static final int material_timepicker_edit_text = R.id.material_timepicker_edit_text;
    public static final int material_timepicker_mode_button = R.id.material_timepicker_mode_button;
    public static final int material_timepicker_ok_button = R.id.material_timepicker_ok_button;
    public static final int material_timepicker_view = R.id.material_timepicker_view;
    public static final int material_value_index = R.id.material_value_index;
    public static final int menu_crop = R.id.menu_crop;
    public static final int menu_loader = R.id.menu_loader;
    public static final int message = R.id.message;
    public static final int middle = R.id.middle;
    public static final int mini = R.id.mini;
    public static final int mixed = R.id.mixed;
    public static final int month_grid = R.id.month_grid;
    public static final int month_navigation_bar = R.id.month_navigation_bar;
    public static final int month_navigation_fragment_toggle = R.id.month_navigation_fragment_toggle;
    public static final int month_navigation_next = R.id.month_navigation_next;
    public static final int month_navigation_previous = R.id.month_navigation_previous;
    public static final int month_title = R.id.month_title;
    public static final int motion_base = R.id.motion_base;
    /**
     * The mtrl_ run covers 23 fields. mtrl_picker_ names follow mtrl_motion_snapshot_view because
     * p sorts after m, and mtrl_view_tag_bottom_padding closes the run because v is the largest
     * first letter after the prefix.
     */
    public static final int mtrl_anchor_parent = R.id.mtrl_anchor_parent;
    public static final int mtrl_calendar_day_selector_frame = R.id.mtrl_calendar_day_selector_frame;
    public static final int mtrl_calendar_days_of_week = R.id.mtrl_calendar_days_of_week;
    public static final int mtrl_calendar_frame = R.id.mtrl_calendar_frame;
    public static final int mtrl_calendar_main_pane = R.id.mtrl_calendar_main_pane;
    public static final int mtrl_calendar_months = R.id.mtrl_calendar_months;
    public static final int mtrl_calendar_selection_frame = R.id.mtrl_calendar_selection_frame;
    public static final int mtrl_calendar_text_input_frame = R.id.mtrl_calendar_text_input_frame;
    public static final int mtrl_calendar_year_selector_frame = R.id.mtrl_calendar_year_selector_frame;
    public static final int mtrl_card_checked_layer_id = R.id.mtrl_card_checked_layer_id;
    public static final int mtrl_child_content_container = R.id.mtrl_child_content_container;
    public static final int mtrl_internal_children_alpha_tag = R.id.mtrl_internal_children_alpha_tag;
    public static final int mtrl_motion_snapshot_view = R.id.mtrl_motion_snapshot_view;
    public static final int mtrl_picker_fullscreen = R.id.mtrl_picker_fullscreen;
    public static final int mtrl_picker_header = R.id.mtrl_picker_header;
    public static final int mtrl_picker_header_selection_text = R.id.mtrl_picker_header_selection_text;
    public static final int mtrl_picker_header_title_and_selection = R.id.mtrl_picker_header_title_and_selection;
    public static final int mtrl_picker_header_toggle = R.id.mtrl_picker_header_toggle;
    public static final int mtrl_picker_text_input_date = R.id.mtrl_picker_text_input_date;
    public static final int mtrl_picker_text_input_range_end = R.id.mtrl_picker_text_input_range_end;
    public static final int mtrl_picker_text_input_range_start = R.id.mtrl_picker_text_input_range_start;
    public static final int mtrl_picker_title_text = R.id.mtrl_picker_title_text;
    public static final int mtrl_view_tag_bottom_padding = R.id.mtrl_view_tag_bottom_padding;
    public static final int multiply = R.id.multiply;
    /**
     * nav_controller_view_tag and the view_tree_ fields further down look like tag keys. Like
     * every int here, they identify a slot but carry no object; any lookup returns only what was
     * stored under the same key on that very view.
     */
    public static final int nav_controller_view_tag = R.id.nav_controller_view_tag;
    public static final int nav_host_fragment_container = R.id.nav_host_fragment_container;
    public static final int navigation_bar_item_icon_view = R.id.navigation_bar_item_icon_view;
    public static final int navigation_bar_item_labels_group = R.id.navigation_bar_item_labels_group;
    public static final int navigation_bar_item_large_label_view = R.id.navigation_bar_item_large_label_view;
    public static final int navigation_bar_item_small_label_view = R.id.navigation_bar_item_small_label_view;
    public static final int navigation_header_container = R.id.navigation_header_container;
    public static final int never = R.id.never;
    public static final int none = R.id.none;
    public static final int normal = R.id.normal;
    public static final int notification_background = R.id.notification_background;
    public static final int notification_main_column = R.id.notification_main_column;
    public static final int notification_main_column_container = R.id.notification_main_column_container;
    public static final int off = R.id.off;
    public static final int on = R.id.on;
    public static final int outline = R.id.outline;
    public static final int outward = R.id.outward;
    public static final int packed = R.id.packed;
    public static final int parallax = R.id.parallax;
    /**
     * parent, parentPanel, parentRelative and parent_matrix show the ordering rule again: the bare
     * name comes first, then the camelCase forms with uppercase P and R, then the underscore form,
     * since uppercase letters sort before the underscore.
     */
    public static final int parent = R.id.parent;
    public static final int parentPanel = R.id.parentPanel;
    public static final int parentRelative = R.id.parentRelative;
    public static final int parent_matrix = R.id.parent_matrix;
    public static final int password_toggle = R.id.password_toggle;
    public static final int path = R.id.path;
    public static final int pathRelative = R.id.pathRelative;
    public static final int percent = R.id.percent;
    public static final int performance = R.id.performance;
    public static final int pin = R.id.pin;
    public static final int position = R.id.position;
    public static final int postLayout = R.id.postLayout;
    public static final int pressed = R.id.pressed;
    public static final int progress_bar = R.id.progress_bar;
    public static final int progress_circular = R.id.progress_circular;
    public static final int progress_horizontal = R.id.progress_horizontal;
    public static final int radio = R.id.radio;
    public static final int rectangles = R.id.rectangles;
    public static final int refresh_status_textview = R.id.refresh_status_textview;
    public static final int reverseSawtooth = R.id.reverseSawtooth;
    public static final int rightToLeft = R.id.rightToLeft;
    public static final int right_icon = R.id.right_icon;
    public static final int right_left = R.id.right_left;
    public static final int right_side = R.id.right_side;
    public static final int ripple = R.id.ripple;
    public static final int rlEdit = R.id.rlEdit;
    public static final int rl_bt = R.id.rl_bt;
    public static final int rootViewBg = R.id.rootViewBg;
    public static final int rounded = R.id.rounded;
    /**
     * row_index_key and rv_gallery sit next to each other because o sorts before v. A maintainer
     * adding a name beginning with r should compare it character by character against these
     * neighbours to keep the run ordered.
     */
    public static final int row_index_key = R.id.row_index_key;
    public static final int rv_gallery = R.id.rv_gallery;
    public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;
    public static final int save_overlay_view = R.id.save_overlay_view;
    public static final int sawtooth = R.id.sawtooth;
    public static final int scale = R.id.scale;
    public static final int screen = R.id.screen;
    public static final int scroll = R.id.scroll;
    public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
    public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
    public static final int scrollView = R.id.scrollView;
    public static final int scrollable = R.id.scrollable;
    public static final int search_badge = R.id.search_badge;
    public static final int search_bar = R.id.search_bar;
    public static final int search_button = R.id.search_button;
    public static final int search_close_btn = R.id.search_close_btn;
    public static final int search_edit_frame = R.id.search_edit_frame;
    public static final int search_go_btn = R.id.search_go_btn;
    public static final int search_mag_icon = R.id.search_mag_icon;
    public static final int search_plate = R.id.search_plate;
    public static final int search_src_text = R.id.search_src_text;
    public static final int search_voice_btn = R.id.search_voice_btn;
    public static final int selected = R.id.selected;
    public static final int shortcut = R.id.shortcut;
    public static final int showCustom = R.id.showCustom;
    public static final int showHome = R.id.showHome;
    public static final int showTitle = R.id.showTitle;
    public static final int sin = R.id.sin;
    public static final int slide = R.id.slide;
    public static final int snackbar_action = R.id.snackbar_action;
    public static final int snackbar_text = R.id.snackbar_text;
    public static final int snap = R.id.snap;
    public static final int spacer = R.id.spacer;
    /**
     * special_effects_controller_view_tag is one long name; its value has no relation to spacer
     * above or spline below. Ordering the fields by name only helps a reader find them, and tells
     * nothing about their numeric values.
     */
    public static final int special_effects_controller_view_tag = R.id.special_effects_controller_view_tag;
    public static final int spline = R.id.spline;
    public static final int split_action_bar = R.id.split_action_bar;
    public static final int spread = R.id.spread;
    public static final int spread_inside = R.id.spread_inside;
    public static final int square = R.id.square;
    public static final int src_atop = R.id.src_atop;
    public static final int src_in = R.id.src_in;
    public static final int src_over = R.id.src_over;
    public static final int st_negative = R.id.st_negative;
    public static final int st_positive = R.id.st_positive;
    public static final int standard = R.id.standard;
    public static final int start = R.id.start;
    public static final int startHorizontal = R.id.startHorizontal;
    public static final int startToEnd = R.id.startToEnd;
    public static final int startVertical = R.id.startVertical;
    public static final int staticLayout = R.id.staticLayout;
    public static final int staticPostLayout = R.id.staticPostLayout;
    public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
    public static final int stop = R.id.stop;
    public static final int stretch = R.id.stretch;
    public static final int submenuarrow = R.id.submenuarrow;
    public static final int submit_area = R.id.submit_area;
    public static final int surface_view = R.id.surface_view;
    public static final int swipe_content = R.id.swipe_content;
    public static final int tabMode = R.id.tabMode;
    /**
     * The tag_ run holds 13 fields, tag_accessibility_actions to
     * tag_window_insets_animation_callback. Used as setTag keys, each keeps its own slot, so
     * storing an object under one never replaces an object stored under another key of this run.
     */
    public static final int tag_accessibility_actions = R.id.tag_accessibility_actions;
    public static final int tag_accessibility_clickable_spans = R.id.tag_accessibility_clickable_spans;
    public static final int tag_accessibility_heading = R.id.tag_accessibility_heading;
    public static final int tag_accessibility_pane_title = R.id.tag_accessibility_pane_title;
    public static final int tag_on_apply_window_listener = R.id.tag_on_apply_window_listener;
    public static final int tag_on_receive_content_listener = R.id.tag_on_receive_content_listener;
    public static final int tag_on_receive_content_mime_types = R.id.tag_on_receive_content_mime_types;
    public static final int tag_screen_reader_focusable = R.id.tag_screen_reader_focusable;
    public static final int tag_state_description = R.id.tag_state_description;
    public static final int tag_transition_group = R.id.tag_transition_group;
    public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;
    public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;
    public static final int tag_window_insets_animation_callback = R.id.tag_window_insets_animation_callback;
    /**
     * The four test_ fields are ordinary ids and are initialized together with every other field
     * when ViewIds is first used. Referencing them creates no views and starts no checks.
     */
    public static final int test_checkbox_android_button_tint = R.id.test_checkbox_android_button_tint;
    public static final int test_checkbox_app_button_tint = R.id.test_checkbox_app_button_tint;
    public static final int test_radiobutton_android_button_tint = R.id.test_radiobutton_android_button_tint;
    public static final int test_radiobutton_app_button_tint = R.id.test_radiobutton_app_button_tint;
    /**
     * text and text2 are the app's own ids and differ from the framework ids android.R.id.text1
     * and android.R.id.text2. A lookup in a layout that uses the framework ids will not find those
     * views with these fields.
     */
    public static final int text = R.id.text;
    public static final int text2 = R.id.text2;
    public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
    public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;
    public static final int text_input_end_icon = R.id.text_input_end_icon;
    public static final int text_input_error_icon = R.id.text_input_error_icon;
    public static final int text_input_start_icon = R.id.text_input_start_icon;
    public static final int textinput_counter = R.id.textinput_counter;
    public static final int textinput_error = R.id.textinput_error;
    public static final int textinput_helper_text = R.id.textinput_helper_text;
    public static final int textinput_placeholder = R.id.textinput_placeholder;
    public static final int textinput_prefix_text = R.id.textinput_prefix_text;
    public static final int textinput_suffix_text = R.id.textinput_suffix_text;
    public static final int texture_view = R.id.texture_view;
    /**
     * title, like home and content, exists both here and as a framework id of the same name, with
     * different values. The name alone does not say which one a layout declares; it depends on
     * whether the layout uses the app prefix or the android prefix for the id.
     */
    public static final int title = R.id.title;
    public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
    public static final int titleScrollView = R.id.titleScrollView;
    public static final int title_template = R.id.title_template;
    public static final int tl_br = R.id.tl_br;
    public static final int toolbar = R.id.toolbar;
    public static final int toolbar_title = R.id.toolbar_title;
    public static final int topPanel = R.id.topPanel;
    public static final int top_bottom = R.id.top_bottom;
    public static final int top_line = R.id.top_line;
    public static final int touch_outside = R.id.touch_outside;
    public static final int tr_bl = R.id.tr_bl;
    /**
     * The five transition_ fields are used only as ints. transition_current_scene precedes
     * transition_layout_save because c sorts before l, and transition_transform closes the group
     * after transition_scene_layoutid_cache because t sorts after s.
     */
    public static final int transition_current_scene = R.id.transition_current_scene;
    public static final int transition_layout_save = R.id.transition_layout_save;
    public static final int transition_position = R.id.transition_position;
    public static final int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;
    public static final int transition_transform = R.id.transition_transform;
    public static final int triangle = R.id.triangle;
    /**
     * tvCollage, tvEmptyTips, tvRename and tvTime come before tv_empty because uppercase letters
     * sort before the underscore. The tv_ names then continue in order through tv_title, so a new
     * tv name with an uppercase fourth letter belongs in the first group.
     */
    public static final int tvCollage = R.id.tvCollage;
    public static final int tvEmptyTips = R.id.tvEmptyTips;
    public static final int tvRename = R.id.tvRename;
    public static final int tvTime = R.id.tvTime;
    public static final int tv_empty = R.id.tv_empty;
    public static final int tv_load_more_message = R.id.tv_load_more_message;
    public static final int tv_musicStatus = R.id.tv_musicStatus;
    public static final int tv_musicTime = R.id.tv_musicTime;
    public static final int tv_musicTotal = R.id.tv_musicTotal;
    public static final int tv_prompt = R.id.tv_prompt;
    /**
     * tv_title here and tvTitle near the top are different ids. A view declared with one name in a
     * layout is found only through the matching field; swapping them returns null or a different
     * view.
     */
    public static final int tv_title = R.id.tv_title;
    public static final int ucrop_frame = R.id.ucrop_frame;
    public static final int ucrop_photobox = R.id.ucrop_photobox;
    public static final int unchecked = R.id.unchecked;
    public static final int uniform = R.id.uniform;
    public static final int unlabeled = R.id.unlabeled;
    public static final int up = R.id.up;
    public static final int useLogo = R.id.useLogo;
    public static final int vertical = R.id.vertical;
    public static final int video_line = R.id.video_line;
    public static final int video_play_preview = R.id.video_play_preview;
    public static final int video_view = R.id.video_view;
    /**
     * view_count_tag, view_index_tag and view_tag are three independent keys. Code reading a value
     * back must use the same field it wrote with; for example, storing under view_index_tag and
     * reading under view_tag returns whatever that other key holds, often null.
     */
    public static final int view_count_tag = R.id.view_count_tag;
    public static final int view_index_tag = R.id.view_index_tag;
    public static final int view_offset_helper = R.id.view_offset_helper;
    public static final int view_tag = R.id.view_tag;
    public static final int view_tree_lifecycle_owner = R.id.view_tree_lifecycle_owner;
    public static final int view_tree_saved_state_registry_owner = R.id.view_tree_saved_state_registry_owner;
    public static final int view_tree_view_model_store_owner = R.id.view_tree_view_model_store_owner;
    public static final int visible = R.id.visible;
    public static final int visible_removing_fragment_view_tag = R.id.visible_removing_fragment_view_tag;
    public static final int wide = R.id.wide;
    public static final int withText = R.id.withText;
    public static final int withinBounds = R.id.withinBounds;
    public static final int wrap = R.id.wrap;
    public static final int wrap_content = R.id.wrap_content;
    /**
     * zero_corner_chip is the last name in the character-code order. A new lowercase name that
     * sorts after it, such as one starting with zz, goes below this line; every other new name
     * goes at its sorted position above.
     */
    public static final int zero_corner_chip = R.id.zero_corner_chip;
}

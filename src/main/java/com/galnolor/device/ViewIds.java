/*
 * Defines a flat table of named int identifiers for code that passes them to view lookups or
 * compares them with a view's id. All but two are numeric literals; llAddDevice and tvAddDevice
 * copy R.id fields. There are no methods and no mutable state, so no call order matters. Reading a
 * literal field never runs this class's static initializer, while reading either R.id-based field
 * may, depending on how R.id declares it. Reading down the class, the literal values rise strictly
 * from 2131361793 to 2131362990, so no two literals share a number. They skip many integers, and
 * their order tracks the spelling of the names rather than any number written inside them, so
 * related-looking fields must not be swapped or computed from one another.
 */
package com.galnolor.device;

/**
 * Every field is a static final int set to a literal (or to an R id), so each is a compile-time constant. Classes
 * that read one get the number copied into their own bytecode when they are compiled. If a value
 * here changes, those classes keep the old number until they are recompiled too.
 */
public final class ViewIds {

    /**
     * Java field names are case-sensitive, so BL_TR and the lowercase bl_tr further down are two
     * unrelated constants: 2131361793 here against 2131361935 there. Code that mixes them up
     * compiles cleanly and fails only at run time, when a lookup by the wrong number finds no view
     * or a comparison with a view's id never matches. The same holds for BR_TL, TL_BR, TR_BL,
     * LEFT_RIGHT, RIGHT_LEFT, TOP_BOTTOM and BOTTOM_TOP against their lowercase twins.
     */
    public static final int BL_TR = 2131361793;
    /**
     * Every literal in this class is a large positive int, so none equals View.NO_ID, which is -1.
     * A test such as view.getId() == BOTTOM_END is therefore false for any view created without an
     * id, rather than matching it by accident.
     */
    public static final int BOTTOM_END = 2131361794;
    public static final int BOTTOM_START = 2131361795;
    public static final int BOTTOM_TOP = 2131361796;
    public static final int BR_TL = 2131361797;
    /**
     * The run from BallBeat to BallZigZagDeflect takes 18 consecutive numbers, 2131361798 to
     * 2131361815. That is a property of these literals, not a rule. A lookup written as BallBeat +
     * n picks up BaseQuickAdapter_databinding_support at n = 18 (2131361816), and at n = 22 it
     * picks up a number that no field holds. Map each name to its id explicitly instead of
     * counting from the first one.
     */
    public static final int BallBeat = 2131361798;
    public static final int BallClipRotate = 2131361799;
    public static final int BallClipRotateMultiple = 2131361800;
    public static final int BallClipRotatePulse = 2131361801;
    public static final int BallGridBeat = 2131361802;
    public static final int BallGridPulse = 2131361803;
    public static final int BallPulse = 2131361804;
    public static final int BallPulseRise = 2131361805;
    public static final int BallPulseSync = 2131361806;
    public static final int BallRotate = 2131361807;
    public static final int BallScale = 2131361808;
    public static final int BallScaleMultiple = 2131361809;
    public static final int BallScaleRipple = 2131361810;
    public static final int BallScaleRippleMultiple = 2131361811;
    public static final int BallSpinFadeLoader = 2131361812;
    public static final int BallTrianglePath = 2131361813;
    public static final int BallZigZag = 2131361814;
    public static final int BallZigZagDeflect = 2131361815;
    public static final int BaseQuickAdapter_databinding_support = 2131361816;
    public static final int BaseQuickAdapter_dragging_support = 2131361817;
    public static final int BaseQuickAdapter_swiping_support = 2131361818;
    public static final int BaseQuickAdapter_viewholder_support = 2131361819;
    /**
     * No field holds 2131361820, the integer between BaseQuickAdapter_viewholder_support and this
     * one. Similar holes recur throughout the class, for example 2131361822, 2131361829 and
     * 2131361835. A reverse lookup from an int back to a name, such as a switch over these ids,
     * needs a default branch for numbers that match no field here.
     */
    public static final int CubeTransition = 2131361821;
    public static final int LEFT_RIGHT = 2131361823;
    public static final int LineScale = 2131361824;
    public static final int LineScaleParty = 2131361825;
    public static final int LineScalePulseOut = 2131361826;
    public static final int LineScalePulseOutRapid = 2131361827;
    public static final int LineSpinFadeLoader = 2131361828;
    public static final int NO_DEBUG = 2131361830;
    /**
     * OVAL is 2131361831 and RECTANGLE is 2131361833, whereas GradientDrawable uses 1 and 0 for
     * its shapes of the same names. Both families are plain ints, so passing one of these where a
     * shape code is expected compiles without complaint and yields a meaningless shape value.
     */
    public static final int OVAL = 2131361831;
    public static final int Pacman = 2131361832;
    public static final int RECTANGLE = 2131361833;
    public static final int RIGHT_LEFT = 2131361834;
    /**
     * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS are consecutive ids, not bit flags. SHOW_ALL is even,
     * so SHOW_ALL | SHOW_PATH is 2131361836 | 2131361837 = 2131361837, which is just SHOW_PATH.
     * Testing a combined value with & cannot tell the three apart.
     */
    public static final int SHOW_ALL = 2131361836;
    public static final int SHOW_PATH = 2131361837;
    public static final int SHOW_PROGRESS = 2131361838;
    public static final int SemiCircleSpin = 2131361840;
    public static final int SquareSpin = 2131361841;
    public static final int TL_BR = 2131361842;
    public static final int TOP_BOTTOM = 2131361843;
    public static final int TOP_END = 2131361844;
    public static final int TOP_START = 2131361845;
    public static final int TR_BL = 2131361846;
    public static final int TriangleSkewSpin = 2131361847;
    public static final int a3301MoreAutoSwitch = 2131361848;
    public static final int a3301MoreIndicatorSwitch = 2131361849;
    public static final int a3301MorePromptSwitch = 2131361850;
    public static final int abAddDevice = 2131361851;
    public static final int accelerate = 2131361852;
    public static final int accessibility_action_clickable_span = 2131361853;
    /**
     * The 32 accessibility_custom_action_N fields occupy the 32 consecutive numbers 2131361854 to
     * 2131361885. They are ordered by the spelling of N, not by its value: _0, _1, _10 to _19, _2,
     * _20 and so on. So accessibility_custom_action_0 + 2 gives 2131361856, which is
     * accessibility_custom_action_10, not _2 (2131361866). Pick them from an explicit array
     * written in N order.
     */
    public static final int accessibility_custom_action_0 = 2131361854;
    public static final int accessibility_custom_action_1 = 2131361855;
    public static final int accessibility_custom_action_10 = 2131361856;
    public static final int accessibility_custom_action_11 = 2131361857;
    public static final int accessibility_custom_action_12 = 2131361858;
    public static final int accessibility_custom_action_13 = 2131361859;
    public static final int accessibility_custom_action_14 = 2131361860;
    public static final int accessibility_custom_action_15 = 2131361861;
    public static final int accessibility_custom_action_16 = 2131361862;
    public static final int accessibility_custom_action_17 = 2131361863;
    public static final int accessibility_custom_action_18 = 2131361864;
    public static final int accessibility_custom_action_19 = 2131361865;
    /**
     * Because of that spelling order, _2 is the eleventh field of the group, after _1 and the ten
     * two-digit fields _10 to _19. Likewise _3, at 2131361877, comes only after _20 to _29.
     */
    public static final int accessibility_custom_action_2 = 2131361866;
    public static final int accessibility_custom_action_20 = 2131361867;
    public static final int accessibility_custom_action_21 = 2131361868;
    public static final int accessibility_custom_action_22 = 2131361869;
    public static final int accessibility_custom_action_23 = 2131361870;
    public static final int accessibility_custom_action_24 = 2131361871;
    public static final int accessibility_custom_action_25 = 2131361872;
    public static final int accessibility_custom_action_26 = 2131361873;
    public static final int accessibility_custom_action_27 = 2131361874;
    public static final int accessibility_custom_action_28 = 2131361875;
    public static final int accessibility_custom_action_29 = 2131361876;
    public static final int accessibility_custom_action_3 = 2131361877;
    public static final int accessibility_custom_action_30 = 2131361878;
    public static final int accessibility_custom_action_31 = 2131361879;
    /**
     * The single-digit fields _4 to _9 close the group at 2131361880 to 2131361885, after _30 and
     * _31. The highest number in the group therefore belongs to _9, not to _31. A range test such
     * as id <= accessibility_custom_action_31 leaves out _4 to _9.
     */
    public static final int accessibility_custom_action_4 = 2131361880;
    public static final int accessibility_custom_action_5 = 2131361881;
    public static final int accessibility_custom_action_6 = 2131361882;
    public static final int accessibility_custom_action_7 = 2131361883;
    public static final int accessibility_custom_action_8 = 2131361884;
    public static final int accessibility_custom_action_9 = 2131361885;
    /**
     * action0 (2131361886) sorts before action_bar because the digit 0 comes before the underscore
     * in character order. No action1 field exists, so this does not start a numbered series.
     */
    public static final int action0 = 2131361886;
    public static final int action_bar = 2131361887;
    public static final int action_bar_activity_content = 2131361888;
    public static final int action_bar_container = 2131361889;
    public static final int action_bar_root = 2131361890;
    public static final int action_bar_spinner = 2131361891;
    public static final int action_bar_subtitle = 2131361892;
    public static final int action_bar_title = 2131361893;
    public static final int action_container = 2131361894;
    public static final int action_context_bar = 2131361895;
    public static final int action_divider = 2131361896;
    public static final int action_image = 2131361897;
    public static final int action_menu_divider = 2131361898;
    public static final int action_menu_presenter = 2131361899;
    public static final int action_mode_bar = 2131361900;
    public static final int action_mode_bar_stub = 2131361901;
    public static final int action_mode_close_button = 2131361902;
    public static final int action_text = 2131361903;
    public static final int actions = 2131361904;
    public static final int activity_chooser_view_content = 2131361906;
    public static final int add = 2131361907;
    public static final int adjust_height = 2131361908;
    public static final int adjust_width = 2131361909;
    public static final int alertTitle = 2131361910;
    public static final int aligned = 2131361911;
    public static final int all = 2131361912;
    /**
     * always (2131361913) and never (2131362469) are identifiers, not MenuItem show-as-action
     * values, which are small ints such as SHOW_AS_ACTION_ALWAYS = 2 and SHOW_AS_ACTION_NEVER = 0.
     * Passing one of these to setShowAsAction compiles, because both are plain ints.
     */
    public static final int always = 2131361913;
    public static final int animateToEnd = 2131361914;
    public static final int animateToStart = 2131361915;
    public static final int arc = 2131361918;
    public static final int asConfigured = 2131361919;
    public static final int async = 2131361920;
    public static final int auto = 2131361921;
    public static final int autoComplete = 2131361922;
    public static final int autoCompleteToEnd = 2131361923;
    public static final int autoCompleteToStart = 2131361924;
    public static final int awBattery = 2131361925;
    public static final int back = 2131361926;
    public static final int bannerGuide = 2131361927;
    public static final int banner_data_key = 2131361928;
    public static final int banner_pos_key = 2131361929;
    public static final int barrier = 2131361930;
    public static final int baseline = 2131361931;
    public static final int beginning = 2131361933;
    public static final int bl_tr = 2131361935;
    public static final int blocking = 2131361936;
    /**
     * bottom, center, left, right, top, start and end are ordinary ids here, not
     * android.view.Gravity values. For example, bottom is 2131361937 while Gravity.BOTTOM is 80.
     * Passing one of them to setGravity or a layout gravity field sets an unrelated bit pattern
     * instead of an alignment.
     */
    public static final int bottom = 2131361937;
    public static final int bottomLine = 2131361938;
    /**
     * bottomLine (2131361938) and bottom_line (2131361940) are distinct fields two numbers apart
     * even though they read alike. The only difference is the underscore, so a slip between them
     * still compiles.
     */
    public static final int bottom_line = 2131361940;
    public static final int bottom_top = 2131361941;
    public static final int bounce = 2131361942;
    public static final int br_tl = 2131361943;
    /**
     * No fields exist for the four integers below btPowerOff, 2131361944 to 2131361947, nor for
     * 2131361949 and 2131361950 before bt_left. An array indexed by id - BL_TR would therefore be
     * sparse, with empty slots wherever these holes fall.
     */
    public static final int btPowerOff = 2131361948;
    public static final int bt_left = 2131361951;
    public static final int bt_right = 2131361952;
    public static final int bt_single = 2131361953;
    public static final int btn = 2131361954;
    public static final int btnCheck = 2131361955;
    public static final int btnOk = 2131361956;
    public static final int btn_cancel = 2131361958;
    public static final int btn_commit = 2131361959;
    public static final int buttonPanel = 2131361960;
    public static final int cameraView = 2131361962;
    public static final int cancel_action = 2131361963;
    public static final int cancel_button = 2131361964;
    public static final int cancel_content = 2131361965;
    public static final int capture_layout = 2131361966;
    public static final int cb_original = 2131361968;
    public static final int center = 2131361969;
    public static final int center_horizontal = 2131361970;
    public static final int center_vertical = 2131361971;
    public static final int chain = 2131361972;
    public static final int check = 2131361974;
    public static final int checkbox = 2131361975;
    public static final int checked = 2131361976;
    public static final int chip = 2131361977;
    /**
     * chip1, chip2 and chip3 are consecutive (2131361978 to 2131361980), and with single-digit
     * suffixes their spelling order matches numeric order. So chip + n equals chipN for n from 1
     * to 3. However, chip_group follows at 2131361981, so n = 4 silently lands on it instead of
     * failing.
     */
    public static final int chip1 = 2131361978;
    public static final int chip2 = 2131361979;
    public static final int chip3 = 2131361980;
    public static final int chip_group = 2131361981;
    public static final int chronometer = 2131361982;
    public static final int circle_center = 2131361983;
    public static final int clAutoPowerOff = 2131361984;
    public static final int clCustomEQ = 2131361986;
    public static final int clDeviceName = 2131361987;
    public static final int clDisconnect = 2131361988;
    public static final int clError = 2131361989;
    public static final int clMac = 2131361991;
    public static final int clMessageEmpty = 2131361993;
    public static final int clRoot = 2131361994;
    public static final int clSN = 2131361995;
    public static final int clSetting = 2131361996;
    public static final int clTesting = 2131361997;
    public static final int clVersion = 2131361999;
    public static final int clear_text = 2131362000;
    public static final int clip_horizontal = 2131362001;
    public static final int clip_vertical = 2131362002;
    public static final int clockwise = 2131362003;
    public static final int closeIv = 2131362004;
    public static final int closeTv = 2131362005;
    public static final int collapseActionView = 2131362006;
    public static final int common_wf_root_lay = 2131362007;
    public static final int compatible = 2131362008;
    public static final int confirm_button = 2131362009;
    public static final int connectBtn = 2131362010;
    public static final int container = 2131362011;
    /**
     * content here is the literal 2131362012, a field of this class and not android.R.id.content.
     * findViewById(ViewIds.content) finds only a view carrying this exact number, not the
     * framework's content container.
     */
    public static final int content = 2131362012;
    public static final int contentImg = 2131362013;
    public static final int contentPanel = 2131362014;
    public static final int contentTv = 2131362015;
    public static final int content_layout = 2131362016;
    public static final int contiguous = 2131362017;
    public static final int controls_shadow = 2131362018;
    public static final int controls_wrapper = 2131362019;
    public static final int coordinator = 2131362020;
    public static final int cos = 2131362021;
    public static final int counterclockwise = 2131362022;
    public static final int custom = 2131362024;
    public static final int customEQ = 2131362025;
    public static final int customPanel = 2131362026;
    public static final int cut = 2131362027;
    public static final int dark = 2131362030;
    public static final int date_picker_actions = 2131362031;
    public static final int dcView = 2131362032;
    public static final int decelerate = 2131362033;
    public static final int decelerateAndComplete = 2131362034;
    public static final int decor_content_parent = 2131362035;
    public static final int defEqRecyclerview = 2131362036;
    public static final int default_activity_button = 2131362037;
    public static final int deltaRelative = 2131362038;
    public static final int design_bottom_sheet = 2131362040;
    public static final int design_menu_item_action_area = 2131362041;
    public static final int design_menu_item_action_area_stub = 2131362042;
    public static final int design_menu_item_text = 2131362043;
    public static final int design_navigation_view = 2131362044;
    public static final int device_enjoy_close_icon = 2131362045;
    public static final int device_enjoy_top_icon = 2131362046;
    public static final int device_textview2 = 2131362047;
    public static final int dialog_button = 2131362048;
    public static final int dialog_content = 2131362049;
    public static final int dialog_title = 2131362050;
    public static final int disableHome = 2131362053;
    public static final int disconnectBtn = 2131362056;
    public static final int disjoint = 2131362057;
    public static final int divider_line = 2131362058;
    public static final int dragDown = 2131362059;
    public static final int dragEnd = 2131362060;
    public static final int dragLeft = 2131362061;
    public static final int dragRight = 2131362062;
    public static final int dragStart = 2131362063;
    public static final int dragUp = 2131362064;
    public static final int dropdown_menu = 2131362066;
    public static final int easeIn = 2131362067;
    public static final int easeInOut = 2131362068;
    public static final int easeOut = 2131362069;
    public static final int edit_query = 2131362070;
    public static final int eidt_layout = 2131362071;
    public static final int elastic = 2131362072;
    /**
     * emotion1 to emotion5 occupy 2131362073 to 2131362077, so emotion1 + (k - 1) yields emotionK
     * for k from 1 to 5. Out of that range the arithmetic still returns real ids: k = 6 gives
     * emotionLl (2131362078) and k = 0 gives elastic (2131362072). Check the bounds on k before
     * computing.
     */
    public static final int emotion1 = 2131362073;
    public static final int emotion2 = 2131362074;
    public static final int emotion3 = 2131362075;
    public static final int emotion4 = 2131362076;
    public static final int emotion5 = 2131362077;
    public static final int emotionLl = 2131362078;
    public static final int emptyPage = 2131362081;
    public static final int end = 2131362082;
    public static final int endToStart = 2131362083;
    public static final int end_padder = 2131362084;
    public static final int enterAlways = 2131362085;
    public static final int enterAlwaysCollapsed = 2131362086;
    public static final int etNickNameSheet = 2131362096;
    public static final int etRename = 2131362097;
    public static final int etTest1 = 2131362101;
    public static final int etTest2 = 2131362102;
    public static final int exitUntilCollapsed = 2131362103;
    public static final int expand_activities_button = 2131362104;
    public static final int expanded_menu = 2131362105;
    public static final int fade = 2131362106;
    public static final int fill = 2131362107;
    public static final int fillCenter = 2131362108;
    public static final int fillEnd = 2131362109;
    public static final int fillStart = 2131362110;
    public static final int fill_horizontal = 2131362111;
    public static final int fill_vertical = 2131362112;
    public static final int filled = 2131362113;
    public static final int first_image = 2131362115;
    public static final int fitCenter = 2131362116;
    public static final int fitEnd = 2131362117;
    public static final int fitStart = 2131362118;
    public static final int fixed = 2131362120;
    public static final int flFragment = 2131362121;
    public static final int flLoading = 2131362122;
    public static final int flip = 2131362126;
    public static final int floating = 2131362127;
    public static final int folder_list = 2131362128;
    public static final int forever = 2131362129;
    public static final int fragment_container_view_tag = 2131362131;
    public static final int fragment_debug_main = 2131362132;
    public static final int front = 2131362133;
    public static final int getDeviceInfoBtn = 2131362134;
    public static final int ghost_view = 2131362135;
    public static final int ghost_view_holder = 2131362136;
    public static final int glEmpty = 2131362137;
    public static final int glide_custom_view_target_tag = 2131362138;
    /**
     * gone (2131362139), invisible and visible are not visibility flags. View.GONE is 8,
     * View.INVISIBLE is 4 and View.VISIBLE is 0, so setVisibility(ViewIds.gone) passes 2131362139
     * instead of 8.
     */
    public static final int gone = 2131362139;
    public static final int group_divider = 2131362142;
    /**
     * guideLine (2131362145), guideLine1, guideLine2 and guideline (2131362148) are four separate
     * constants. guideLine and guideline differ only in the case of one letter, so an autocomplete
     * slip compiles and yields a different id.
     */
    public static final int guideLine = 2131362145;
    public static final int guideLine1 = 2131362146;
    public static final int guideLine2 = 2131362147;
    public static final int guideline = 2131362148;
    public static final int head_arrowImageView = 2131362149;
    public static final int head_contentLayout = 2131362150;
    public static final int head_image = 2131362151;
    public static final int head_lastUpdatedTextView = 2131362152;
    public static final int head_progressBar = 2131362153;
    public static final int head_tipsTextView = 2131362154;
    public static final int header_refresh_time_container = 2131362155;
    public static final int header_title = 2131362156;
    public static final int helperView = 2131362158;
    /**
     * home is the literal 2131362160, not android.R.id.home. Comparing MenuItem.getItemId()
     * against it does not detect the framework's home item unless the two numbers happen to
     * coincide.
     */
    public static final int home = 2131362160;
    public static final int homeAsUp = 2131362161;
    public static final int honorRequest = 2131362162;
    public static final int horizontal = 2131362163;
    public static final int ib_delete = 2131362164;
    public static final int icon = 2131362166;
    public static final int icon_group = 2131362167;
    public static final int icon_only = 2131362168;
    public static final int id_recycler = 2131362169;
    public static final int ifRoom = 2131362170;
    public static final int ignore = 2131362171;
    public static final int ignoreRequest = 2131362172;
    public static final int imEqualizerArrow = 2131362173;
    public static final int imVoiceToTextArrow = 2131362174;
    public static final int imWearMonitorArrow = 2131362175;
    public static final int image = 2131362176;
    public static final int image_busy_help = 2131362178;
    public static final int image_device_line1 = 2131362179;
    public static final int image_device_line2 = 2131362180;
    public static final int image_flash = 2131362181;
    public static final int image_help = 2131362182;
    public static final int image_help_close = 2131362183;
    public static final int image_mute_help = 2131362184;
    public static final int image_preview = 2131362185;
    public static final int image_switch = 2131362186;
    public static final int image_view_crop = 2131362187;
    public static final int image_view_logo = 2131362188;
    public static final int image_view_state_aspect_ratio = 2131362189;
    public static final int image_view_state_rotate = 2131362190;
    public static final int image_view_state_scale = 2131362191;
    public static final int imgAdd = 2131362192;
    public static final int imgAutoPowerOff = 2131362197;
    public static final int imgBg = 2131362198;
    public static final int imgBluetooth = 2131362199;
    public static final int imgCenter = 2131362202;
    public static final int imgConnecting = 2131362207;
    public static final int imgCopyMac = 2131362208;
    public static final int imgCopySN = 2131362209;
    public static final int imgCustomSelect = 2131362211;
    public static final int imgDelete = 2131362212;
    public static final int imgDeviceName = 2131362213;
    public static final int imgDeviceTesting = 2131362214;
    public static final int imgDisconnect = 2131362215;
    public static final int imgEdit = 2131362216;
    public static final int imgEmpty = 2131362217;
    public static final int imgFirmwareVersion = 2131362219;
    public static final int imgIcon = 2131362221;
    public static final int imgLeft = 2131362222;
    public static final int imgLive = 2131362223;
    public static final int imgMeeting = 2131362225;
    public static final int imgMic = 2131362227;
    public static final int imgMute = 2131362228;
    public static final int imgOrder = 2131362229;
    public static final int imgPage = 2131362230;
    public static final int imgPageLeft = 2131362231;
    public static final int imgPageRight = 2131362232;
    public static final int imgRight = 2131362236;
    public static final int imgRight2 = 2131362237;
    public static final int imgSelect = 2131362245;
    public static final int imgSpeaker = 2131362247;
    public static final int imgTips = 2131362251;
    public static final int imgVip = 2131362253;
    public static final int indicatorSwitch = 2131362255;
    public static final int info = 2131362256;
    public static final int infoTv = 2131362257;
    public static final int invisible = 2131362258;
    public static final int inward = 2131362259;
    /**
     * italic (2131362260) and normal (2131362472) are identifiers, not Typeface styles, which are
     * Typeface.ITALIC = 2 and Typeface.NORMAL = 0. Passing either one as a style argument
     * compiles, because both are ints.
     */
    public static final int italic = 2131362260;
    public static final int item_touch_helper_previous_elevation = 2131362265;
    public static final int ivA3301HasNewVersion = 2131362266;
    public static final int ivA3301MultiMode = 2131362267;
    public static final int ivA3301Mute = 2131362268;
    public static final int ivA3301SingleMode = 2131362269;
    public static final int ivArrow = 2131362272;
    public static final int ivCopySn = 2131362276;
    public static final int ivEmpty = 2131362281;
    public static final int ivImage = 2131362283;
    public static final int ivLeftBg = 2131362285;
    public static final int ivModeNoiseBg = 2131362289;
    public static final int ivModeNormalBg = 2131362290;
    public static final int ivModeTransparencyBg = 2131362291;
    public static final int ivNetRefresh = 2131362292;
    public static final int ivNewVersion = 2131362294;
    public static final int ivNoMessage = 2131362298;
    public static final int ivPicture = 2131362300;
    public static final int ivPlay = 2131362301;
    public static final int ivRightBg = 2131362302;
    public static final int ivTop = 2131362308;
    public static final int iv_delete_all = 2131362311;
    public static final int iv_dot = 2131362312;
    public static final int iv_photo = 2131362313;
    public static final int iv_play = 2131362314;
    public static final int iv_video = 2131362315;
    public static final int jumpToEnd = 2131362316;
    public static final int jumpToStart = 2131362317;
    public static final int labeled = 2131362318;
    public static final int last_refresh_time = 2131362319;
    public static final int layout = 2131362320;
    public static final int layoutAutoPlay = 2131362321;
    public static final int layoutCheckMicro = 2131362322;
    public static final int layoutCheckSound = 2131362323;
    public static final int layoutNoNet = 2131362324;
    public static final int layoutPhoneTest = 2131362325;
    public static final int layoutSidetone = 2131362326;
    public static final int layoutSmallMode = 2131362327;
    public static final int layout_aspect_ratio = 2131362328;
    public static final int layout_common_dialog = 2131362329;
    public static final int layout_rotate_wheel = 2131362330;
    public static final int layout_scale_wheel = 2131362331;
    public static final int left = 2131362332;
    public static final int leftToRight = 2131362334;
    public static final int left_back = 2131362335;
    public static final int left_right = 2131362336;
    public static final int light = 2131362337;
    public static final int line1 = 2131362339;
    public static final int line3 = 2131362341;
    public static final int linear = 2131362343;
    public static final int listMode = 2131362344;
    public static final int list_item = 2131362345;
    public static final int listview_foot_more = 2131362346;
    public static final int listview_foot_progress = 2131362347;
    public static final int listview_header_arrow = 2131362348;
    public static final int listview_header_content = 2131362349;
    public static final int listview_header_progressbar = 2131362350;
    public static final int listview_header_text = 2131362351;
    public static final int llA3301MoreAutoPowerOff = 2131362352;
    public static final int llA3301MoreDisconnect = 2131362353;
    public static final int llA3301MoreUpdateFw = 2131362354;
    public static final int llA3301NewVersion = 2131362355;
    /**
     * Unlike its neighbours, this field copies R.id.llAddDevice. No import exists, so that name
     * resolves to the R class in this same package. It counts as a constant expression, usable as
     * a switch case label and inlined into callers, only if R.id.llAddDevice is itself a static
     * final int set to a constant; otherwise callers read it at run time. Its value is not held
     * between the literals around it, 2131362355 and 2131362356, and nothing here keeps it from
     * equalling one of them.
     */
    public static final int llAddDevice = R.id.llAddDevice;
    public static final int llAutoPowerOffBottom = 2131362356;
    public static final int llAutoPowerOffTop = 2131362357;
    public static final int llBattery = 2131362358;
    public static final int llConnected = 2131362361;
    public static final int llDevice = 2131362362;
    public static final int llEmpty = 2131362363;
    public static final int llLive = 2131362365;
    public static final int llMac = 2131362367;
    public static final int llMeeting = 2131362368;
    public static final int llMic = 2131362369;
    public static final int llNew = 2131362370;
    public static final int llSN = 2131362376;
    public static final int llVIP = 2131362388;
    public static final int ll_bt2 = 2131362389;
    public static final int ll_root = 2131362390;
    public static final int load_more_load_complete_view = 2131362391;
    public static final int load_more_load_end_view = 2131362392;
    public static final int load_more_load_fail_view = 2131362393;
    public static final int load_more_loading_view = 2131362394;
    public static final int loading = 2131362395;
    public static final int loading_progress = 2131362396;
    public static final int loading_text = 2131362397;
    public static final int longImg = 2131362399;
    public static final int mButton = 2131362400;
    public static final int masked = 2131362401;
    public static final int material_clock_display = 2131362402;
    public static final int material_clock_face = 2131362403;
    public static final int material_clock_hand = 2131362404;
    public static final int material_clock_period_am_button = 2131362405;
    public static final int material_clock_period_pm_button = 2131362406;
    public static final int material_clock_period_toggle = 2131362407;
    public static final int material_hour_text_input = 2131362408;
    public static final int material_hour_tv = 2131362409;
    public static final int material_label = 2131362410;
    public static final int material_minute_text_input = 2131362411;
    public static final int material_minute_tv = 2131362412;
    public static final int material_textinput_timepicker = 2131362413;
    public static final int material_timepicker_cancel_button = 2131362414;
    public static final int material_timepicker_container = 2131362415;
    public static final int material_timepicker_edit_text = 2131362416;
    public static final int material_timepicker_mode_button = 2131362417;
    public static final int material_timepicker_ok_button = 2131362418;
    public static final int material_timepicker_view = 2131362419;
    public static final int material_value_index = 2131362420;
    public static final int media_actions = 2131362421;
    public static final int menu_crop = 2131362422;
    public static final int menu_loader = 2131362423;
    public static final int message = 2131362424;
    public static final int middle = 2131362425;
    public static final int mini = 2131362426;
    public static final int mixed = 2131362427;
    public static final int month_grid = 2131362428;
    public static final int month_navigation_bar = 2131362429;
    public static final int month_navigation_fragment_toggle = 2131362430;
    public static final int month_navigation_next = 2131362431;
    public static final int month_navigation_previous = 2131362432;
    public static final int month_title = 2131362433;
    public static final int motion_base = 2131362434;
    public static final int mtrl_anchor_parent = 2131362435;
    public static final int mtrl_calendar_day_selector_frame = 2131362436;
    public static final int mtrl_calendar_days_of_week = 2131362437;
    public static final int mtrl_calendar_frame = 2131362438;
    public static final int mtrl_calendar_main_pane = 2131362439;
    public static final int mtrl_calendar_months = 2131362440;
    public static final int mtrl_calendar_selection_frame = 2131362441;
    public static final int mtrl_calendar_text_input_frame = 2131362442;
    public static final int mtrl_calendar_year_selector_frame = 2131362443;
    public static final int mtrl_card_checked_layer_id = 2131362444;
    public static final int mtrl_child_content_container = 2131362445;
    public static final int mtrl_internal_children_alpha_tag = 2131362446;
    public static final int mtrl_motion_snapshot_view = 2131362447;
    public static final int mtrl_picker_fullscreen = 2131362448;
    public static final int mtrl_picker_header = 2131362449;
    public static final int mtrl_picker_header_selection_text = 2131362450;
    public static final int mtrl_picker_header_title_and_selection = 2131362451;
    public static final int mtrl_picker_header_toggle = 2131362452;
    public static final int mtrl_picker_text_input_date = 2131362453;
    public static final int mtrl_picker_text_input_range_end = 2131362454;
    public static final int mtrl_picker_text_input_range_start = 2131362455;
    public static final int mtrl_picker_title_text = 2131362456;
    public static final int mtrl_view_tag_bottom_padding = 2131362457;
    public static final int multiply = 2131362458;
    public static final int musicSeekBar = 2131362459;
    public static final int nScrollView = 2131362460;
    public static final int nav_controller_view_tag = 2131362461;
    public static final int nav_host_fragment_container = 2131362462;
    public static final int navigation_bar_item_icon_view = 2131362463;
    public static final int navigation_bar_item_labels_group = 2131362464;
    public static final int navigation_bar_item_large_label_view = 2131362465;
    public static final int navigation_bar_item_small_label_view = 2131362466;
    public static final int navigation_header_container = 2131362467;
    public static final int never = 2131362469;
    public static final int none = 2131362471;
    public static final int normal = 2131362472;
    public static final int notification_background = 2131362477;
    public static final int notification_main_column = 2131362478;
    public static final int notification_main_column_container = 2131362479;
    /**
     * off (2131362480) and on (2131362482) are identifiers, not booleans or 0/1 states. ok_content
     * (2131362481) sits between them, so a range test such as id >= off && id <= on also matches
     * ok_content.
     */
    public static final int off = 2131362480;
    public static final int ok_content = 2131362481;
    public static final int on = 2131362482;
    public static final int outline = 2131362483;
    public static final int outward = 2131362484;
    public static final int packed = 2131362486;
    public static final int parallax = 2131362487;
    public static final int parent = 2131362488;
    public static final int parentPanel = 2131362489;
    public static final int parentRelative = 2131362490;
    public static final int parent_matrix = 2131362491;
    public static final int password_toggle = 2131362492;
    public static final int path = 2131362493;
    public static final int pathRelative = 2131362494;
    public static final int percent = 2131362496;
    public static final int performance = 2131362497;
    public static final int pictureLeftBack = 2131362498;
    public static final int picture_id_preview = 2131362499;
    public static final int picture_recycler = 2131362500;
    public static final int picture_right = 2131362501;
    public static final int picture_title = 2131362502;
    public static final int picture_tv_cancel = 2131362503;
    public static final int picture_tv_ok = 2131362504;
    public static final int picture_tv_photo = 2131362505;
    public static final int picture_tv_video = 2131362506;
    public static final int pin = 2131362507;
    public static final int position = 2131362508;
    public static final int postLayout = 2131362509;
    public static final int pressed = 2131362510;
    public static final int preview_image = 2131362511;
    public static final int preview_pager = 2131362512;
    public static final int progress_bar = 2131362513;
    public static final int progress_circular = 2131362514;
    public static final int progress_horizontal = 2131362515;
    public static final int promptSwitch = 2131362516;
    public static final int radio = 2131362517;
    public static final int rectangles = 2131362522;
    public static final int recyclerView = 2131362523;
    public static final int refresh_status_textview = 2131362524;
    public static final int reverseSawtooth = 2131362525;
    public static final int right = 2131362527;
    public static final int rightToLeft = 2131362528;
    public static final int right_icon = 2131362529;
    public static final int right_left = 2131362530;
    public static final int right_side = 2131362531;
    public static final int ripple = 2131362532;
    public static final int rlAlbum = 2131362533;
    public static final int rlBattery = 2131362534;
    public static final int rlPage = 2131362539;
    public static final int rlRoot = 2131362543;
    public static final int rlSearching = 2131362544;
    public static final int rlSeekBar = 2131362545;
    public static final int rlUpdate = 2131362546;
    public static final int rl_bt = 2131362547;
    public static final int rootView = 2131362548;
    public static final int rootViewBg = 2131362549;
    public static final int rotate_scroll_wheel = 2131362550;
    public static final int rounded = 2131362551;
    public static final int row_index_key = 2131362552;
    public static final int rvCustomEQ = 2131362555;
    public static final int rvEQs = 2131362556;
    public static final int rv_gallery = 2131362561;
    public static final int save_non_transition_alpha = 2131362562;
    public static final int save_overlay_view = 2131362563;
    public static final int sawtooth = 2131362564;
    public static final int sbA3301Volume = 2131362565;
    public static final int sbInput = 2131362566;
    public static final int sbOutput = 2131362567;
    public static final int sbVolume = 2131362568;
    public static final int scale = 2131362569;
    public static final int scale_scroll_wheel = 2131362570;
    public static final int screen = 2131362571;
    public static final int scroll = 2131362572;
    public static final int scrollIndicatorDown = 2131362573;
    public static final int scrollIndicatorUp = 2131362574;
    public static final int scrollView = 2131362575;
    public static final int scrollable = 2131362576;
    public static final int searchDevice = 2131362577;
    public static final int search_badge = 2131362578;
    public static final int search_bar = 2131362579;
    public static final int search_button = 2131362580;
    public static final int search_close_btn = 2131362581;
    public static final int search_edit_frame = 2131362582;
    public static final int search_go_btn = 2131362583;
    public static final int search_mag_icon = 2131362584;
    public static final int search_plate = 2131362585;
    public static final int search_src_text = 2131362586;
    public static final int search_voice_btn = 2131362587;
    public static final int select_bar_layout = 2131362588;
    public static final int select_dialog_listview = 2131362589;
    public static final int selected = 2131362590;
    public static final int selection_type = 2131362591;
    public static final int shortcut = 2131362594;
    public static final int showCustom = 2131362595;
    public static final int showHome = 2131362596;
    public static final int showTitle = 2131362597;
    public static final int sin = 2131362599;
    public static final int slide = 2131362605;
    public static final int snackbar_action = 2131362606;
    public static final int snackbar_text = 2131362607;
    public static final int snap = 2131362608;
    public static final int spacer = 2131362610;
    public static final int special_effects_controller_view_tag = 2131362611;
    public static final int spline = 2131362612;
    public static final int split_action_bar = 2131362613;
    public static final int spread = 2131362614;
    public static final int spread_inside = 2131362615;
    public static final int square = 2131362616;
    /**
     * multiply, screen, src_atop, src_in and src_over share names with PorterDuff.Mode constants,
     * but here they are plain ints. Passing one where a PorterDuff.Mode is expected is a compile
     * error, unlike the int look-alikes elsewhere in this class, which compile silently.
     */
    public static final int src_atop = 2131362617;
    public static final int src_in = 2131362618;
    public static final int src_over = 2131362619;
    /**
     * st_negative has the smaller number (2131362620 against 2131362621) only because it sorts
     * first by spelling. The order carries no sign or priority, so no decision should depend on
     * comparing the two values.
     */
    public static final int st_negative = 2131362620;
    public static final int st_positive = 2131362621;
    public static final int standard = 2131362622;
    /**
     * star1 to star5 run from 2131362623 to 2131362627, so a value r from 1 to 5 maps to star1 +
     * (r - 1). Out of that range the arithmetic still returns real ids: r = 6 gives starP
     * (2131362628) and r = 0 gives standard (2131362622). Check r before indexing.
     */
    public static final int star1 = 2131362623;
    public static final int star2 = 2131362624;
    public static final int star3 = 2131362625;
    public static final int star4 = 2131362626;
    public static final int star5 = 2131362627;
    public static final int starP = 2131362628;
    public static final int start = 2131362629;
    public static final int startHorizontal = 2131362630;
    public static final int startToEnd = 2131362631;
    public static final int startVertical = 2131362632;
    public static final int state_aspect_ratio = 2131362633;
    public static final int state_rotate = 2131362634;
    public static final int state_scale = 2131362635;
    public static final int state_text = 2131362636;
    public static final int staticLayout = 2131362637;
    public static final int staticPostLayout = 2131362638;
    public static final int status_bar_latest_event_content = 2131362639;
    public static final int stop = 2131362640;
    public static final int stretch = 2131362641;
    public static final int sub_content = 2131362642;
    public static final int submenuarrow = 2131362643;
    public static final int submit_area = 2131362644;
    public static final int surface_view = 2131362645;
    public static final int swipe_content = 2131362646;
    public static final int swipe_left = 2131362647;
    public static final int swipe_right = 2131362648;
    public static final int switchAutoPlayMusic = 2131362649;
    public static final int switchBusyIndicatorLight = 2131362650;
    public static final int switchCheckMicro = 2131362651;
    public static final int switchCheckPhone = 2131362652;
    public static final int switchCheckSound = 2131362653;
    public static final int switchMuteIndicatorLight = 2131362655;
    public static final int switchSidetone = 2131362656;
    public static final int tabMode = 2131362657;
    public static final int tag_accessibility_actions = 2131362658;
    public static final int tag_accessibility_clickable_spans = 2131362659;
    public static final int tag_accessibility_heading = 2131362660;
    public static final int tag_accessibility_pane_title = 2131362661;
    public static final int tag_on_apply_window_listener = 2131362662;
    public static final int tag_on_receive_content_listener = 2131362663;
    public static final int tag_on_receive_content_mime_types = 2131362664;
    public static final int tag_screen_reader_focusable = 2131362665;
    public static final int tag_state_description = 2131362666;
    public static final int tag_transition_group = 2131362667;
    public static final int tag_unhandled_key_event_manager = 2131362668;
    public static final int tag_unhandled_key_listeners = 2131362669;
    public static final int tag_window_insets_animation_callback = 2131362670;
    public static final int test_checkbox_android_button_tint = 2131362671;
    public static final int test_checkbox_app_button_tint = 2131362672;
    public static final int test_radiobutton_android_button_tint = 2131362673;
    public static final int test_radiobutton_app_button_tint = 2131362674;
    public static final int text = 2131362675;
    public static final int text2 = 2131362676;
    public static final int textSpacerNoButtons = 2131362678;
    public static final int textSpacerNoTitle = 2131362679;
    public static final int text_input_end_icon = 2131362682;
    public static final int text_input_error_icon = 2131362683;
    public static final int text_input_start_icon = 2131362684;
    public static final int text_view_crop = 2131362685;
    public static final int text_view_rotate = 2131362686;
    public static final int text_view_scale = 2131362687;
    public static final int textinput_counter = 2131362688;
    public static final int textinput_error = 2131362689;
    public static final int textinput_helper_text = 2131362690;
    public static final int textinput_placeholder = 2131362691;
    public static final int textinput_prefix_text = 2131362692;
    public static final int textinput_suffix_text = 2131362693;
    public static final int texture_view = 2131362694;
    public static final int time = 2131362696;
    public static final int title = 2131362697;
    public static final int titleBar = 2131362698;
    public static final int titleDividerNoCustom = 2131362699;
    public static final int titleScrollView = 2131362700;
    public static final int title_template = 2131362702;
    public static final int tl_br = 2131362704;
    public static final int toolbar = 2131362706;
    public static final int toolbar_title = 2131362707;
    public static final int top = 2131362708;
    public static final int topPanel = 2131362709;
    public static final int top_bottom = 2131362710;
    public static final int top_line = 2131362711;
    public static final int touch_outside = 2131362712;
    public static final int tr_bl = 2131362713;
    public static final int transition_current_scene = 2131362716;
    public static final int transition_layout_save = 2131362717;
    public static final int transition_position = 2131362718;
    public static final int transition_scene_layoutid_cache = 2131362719;
    public static final int transition_transform = 2131362720;
    public static final int triangle = 2131362721;
    public static final int tvA3301MoreAutoMinutes = 2131362722;
    public static final int tvA3301MultiMode = 2131362723;
    public static final int tvA3301SoundMode = 2131362724;
    public static final int tvA3305DeviceMode = 2131362725;
    public static final int tvA3305LiveStreaming = 2131362726;
    public static final int tvA3305MeetingMode = 2131362727;
    public static final int tvA3305VipMode = 2131362728;
    /**
     * Like llAddDevice, this field copies an R.id field, so the same rules for switch labels and
     * inlining apply. The literals around it leave the integers 2131362729 to 2131362734 unused,
     * but this value need not fall there. If it equals a literal elsewhere in the class, a switch
     * listing both as constant case labels fails to compile with a duplicate label.
     */
    public static final int tvAddDevice = R.id.tvAddDevice;
    /**
     * tvAutoPowerOff5, 10, 30 and 60 are numbered by spelling, not by the number in their names:
     * tvAutoPowerOff10 is 2131362736, 30 is 2131362737, 5 is 2131362738 and 60 is 2131362739.
     * Sorting these ids puts 10 first and 5 third. Keep an explicit map from each id to its number
     * rather than relying on id order.
     */
    public static final int tvAutoPowerOff = 2131362735;
    public static final int tvAutoPowerOff10 = 2131362736;
    public static final int tvAutoPowerOff30 = 2131362737;
    public static final int tvAutoPowerOff5 = 2131362738;
    public static final int tvAutoPowerOff60 = 2131362739;
    public static final int tvAutoPowerOffTips = 2131362740;
    public static final int tvAutoPowerOffTips2 = 2131362741;
    public static final int tvCamera = 2131362743;
    public static final int tvCenter = 2131362746;
    public static final int tvCheck = 2131362752;
    public static final int tvCommonEmpty = 2131362755;
    public static final int tvConfirm = 2131362757;
    public static final int tvContent = 2131362758;
    public static final int tvCustomEQ = 2131362761;
    public static final int tvDeviceMac = 2131362765;
    public static final int tvDeviceName = 2131362766;
    public static final int tvDeviceSN = 2131362767;
    public static final int tvDirectionMode = 2131362768;
    public static final int tvEdit = 2131362769;
    public static final int tvEqualizerLay = 2131362773;
    public static final int tvEqualizerSign = 2131362774;
    public static final int tvEqualizerText = 2131362775;
    public static final int tvError = 2131362776;
    public static final int tvFirmwareVersion = 2131362779;
    public static final int tvHigh = 2131362785;
    public static final int tvIcon = 2131362786;
    public static final int tvInstallTips = 2131362788;
    public static final int tvLeft = 2131362791;
    public static final int tvLiveMode = 2131362792;
    public static final int tvLow = 2131362800;
    public static final int tvMac = 2131362801;
    public static final int tvMeeting = 2131362802;
    public static final int tvModeNoise = 2131362803;
    public static final int tvModeNormal = 2131362804;
    public static final int tvModeNormalSign = 2131362805;
    public static final int tvModeQuestion = 2131362806;
    public static final int tvModeTransparency = 2131362807;
    public static final int tvMore = 2131362808;
    public static final int tvName = 2131362809;
    public static final int tvNew = 2131362810;
    /**
     * Sixteen integers, 2131362811 to 2131362826, separate tvNew from tvReconnect with no field
     * between them. An id seen at run time in that range is not one defined in this class.
     */
    public static final int tvReconnect = 2131362827;
    public static final int tvReset = 2131362830;
    public static final int tvRight = 2131362832;
    public static final int tvSetting = 2131362840;
    public static final int tvSettingTips = 2131362842;
    public static final int tvSkip = 2131362851;
    public static final int tvSn = 2131362852;
    public static final int tvStartMic = 2131362853;
    public static final int tvStartSpeaker = 2131362854;
    public static final int tvTest = 2131362858;
    public static final int tvTime = 2131362860;
    public static final int tvTips = 2131362861;
    public static final int tvTitle = 2131362862;
    public static final int tvUpgradeTips = 2131362865;
    public static final int tvVersion = 2131362875;
    public static final int tvVersionTips = 2131362876;
    public static final int tvVoiceToText = 2131362877;
    public static final int tvVoiceToTextLay = 2131362878;
    public static final int tvVoiceToTextSign = 2131362879;
    public static final int tvWearMonitorText = 2131362880;
    /**
     * tv_PlayPause, tv_Quit and tv_Stop (2131362881 to 2131362883) come before tv_auto_play_music
     * (2131362886) because uppercase letters sort before lowercase. Fields that look related by
     * name are therefore not necessarily close in number.
     */
    public static final int tv_PlayPause = 2131362881;
    public static final int tv_Quit = 2131362882;
    public static final int tv_Stop = 2131362883;
    public static final int tv_auto_play_music = 2131362886;
    public static final int tv_auto_play_music_sign = 2131362887;
    public static final int tv_auto_power_off2 = 2131362888;
    public static final int tv_busy_indicator_light = 2131362889;
    public static final int tv_check_micro = 2131362890;
    public static final int tv_check_micro_sign = 2131362891;
    public static final int tv_check_sound = 2131362892;
    public static final int tv_check_sound_sign = 2131362893;
    public static final int tv_confirm = 2131362894;
    public static final int tv_content = 2131362895;
    public static final int tv_device_check_phone = 2131362896;
    public static final int tv_device_check_phone_sign = 2131362897;
    public static final int tv_device_connect_fail_content = 2131362898;
    public static final int tv_device_enjoy_help = 2131362899;
    public static final int tv_device_enjoy_help_no = 2131362900;
    public static final int tv_device_enjoy_help_yes = 2131362901;
    public static final int tv_device_enjoy_tips = 2131362902;
    public static final int tv_device_enjoy_tips_no = 2131362903;
    public static final int tv_device_enjoy_tips_yes = 2131362904;
    public static final int tv_device_mac_sign = 2131362905;
    public static final int tv_device_name = 2131362906;
    public static final int tv_device_name_sign = 2131362907;
    public static final int tv_device_sign_calling = 2131362908;
    public static final int tv_device_sign_music = 2131362909;
    public static final int tv_device_sn = 2131362910;
    public static final int tv_device_sn_sign = 2131362911;
    public static final int tv_device_testing = 2131362912;
    public static final int tv_disconnect = 2131362913;
    public static final int tv_duration = 2131362914;
    public static final int tv_empty = 2131362915;
    public static final int tv_firmware_version2 = 2131362916;
    public static final int tv_firmware_version_sign = 2131362917;
    public static final int tv_folder_name = 2131362918;
    public static final int tv_gif = 2131362921;
    public static final int tv_indicator_light = 2131362922;
    public static final int tv_isGif = 2131362923;
    public static final int tv_load_more_message = 2131362924;
    public static final int tv_long_chart = 2131362925;
    public static final int tv_media_num = 2131362926;
    public static final int tv_musicStatus = 2131362927;
    public static final int tv_musicTime = 2131362928;
    public static final int tv_musicTotal = 2131362929;
    public static final int tv_mute_indicator_light = 2131362930;
    public static final int tv_prompt = 2131362931;
    public static final int tv_prompt_tone = 2131362932;
    public static final int tv_selected = 2131362933;
    public static final int tv_sidetone = 2131362934;
    public static final int tv_sidetone_sign = 2131362935;
    public static final int tv_sign = 2131362936;
    public static final int tv_title = 2131362937;
    /**
     * tva3301SingleMode (2131362938) differs from tvA3301MultiMode and tvA3301SoundMode only in
     * the case of one letter, and that letter places it at the end of the tv fields, far from its
     * apparent siblings. A case-sensitive search for the prefix tvA3301 misses it.
     */
    public static final int tva3301SingleMode = 2131362938;
    public static final int ucrop = 2131362939;
    public static final int ucrop_frame = 2131362940;
    public static final int ucrop_photobox = 2131362941;
    public static final int unchecked = 2131362942;
    public static final int uniform = 2131362943;
    public static final int unlabeled = 2131362944;
    public static final int up = 2131362945;
    public static final int upgradeProgress = 2131362946;
    public static final int useLogo = 2131362947;
    public static final int userChooseGf = 2131362948;
    /**
     * vertical is 2131362955 and horizontal is 2131362163, while LinearLayout.VERTICAL is 1 and
     * HORIZONTAL is 0. Passing either of these fields to setOrientation compiles but does not pass
     * an orientation value.
     */
    public static final int vertical = 2131362955;
    public static final int video = 2131362956;
    public static final int video_line = 2131362957;
    public static final int video_play_preview = 2131362958;
    public static final int video_view = 2131362959;
    public static final int viewBorder = 2131362960;
    public static final int viewClickMask = 2131362961;
    public static final int viewPager = 2131362964;
    public static final int view_count_tag = 2131362965;
    public static final int view_index_tag = 2131362966;
    public static final int view_offset_helper = 2131362967;
    public static final int view_overlay = 2131362968;
    public static final int view_tag = 2131362969;
    public static final int view_tree_lifecycle_owner = 2131362970;
    public static final int view_tree_saved_state_registry_owner = 2131362971;
    public static final int view_tree_view_model_store_owner = 2131362972;
    public static final int visible = 2131362973;
    public static final int visible_removing_fragment_view_tag = 2131362974;
    public static final int vlInput = 2131362975;
    public static final int vlOutput = 2131362976;
    public static final int wearMonitorLay = 2131362979;
    public static final int wide = 2131362981;
    public static final int withText = 2131362982;
    public static final int withinBounds = 2131362983;
    public static final int wrap = 2131362984;
    /**
     * wrap_content (2131362985) is not ViewGroup.LayoutParams.WRAP_CONTENT, which is -2. Used as a
     * width or height, it asks for an exact size of over two billion pixels instead of sizing to
     * the content.
     */
    public static final int wrap_content = 2131362985;
    public static final int wrapper_controls = 2131362986;
    public static final int wrapper_reset_rotate = 2131362987;
    public static final int wrapper_rotate_by_angle = 2131362988;
    public static final int wrapper_states = 2131362989;
    /**
     * zero_corner_chip holds the largest literal, 2131362990, which is 1197 above BL_TR. Every
     * value fits in an int, whose maximum is 2147483647, but sums do not: BL_TR + BOTTOM_END would
     * be 4262723587 and wraps to -32243709. Code that combines two ids into one key needs a long,
     * for example ((long) a << 32) | (b & 0xffffffffL), or a pair object.
     */
    public static final int zero_corner_chip = 2131362990;
}

/*
 * Builds, once per process, a fixed catalogue of eleven junk-scan tasks for one app package and
 * serves them by package name. The constructor fills mmJunkItems through initJunkRules, where each
 * task pairs a RuleGroup of patterns with the relative base directories to search, and registers
 * that list under the single key of itemsByPackage. getJunkItems looks up the package, has each
 * task whose scope is 1 compute its total bytes, and returns the stored list. Public flags and a
 * size threshold sit beside the catalogue as shared mutable state.
 */
package com.vallaria.mhdd.filedata;

import com.youxi.zwql.R;
import com.vallaria.mhdd.scan.ScanTask;
import com.vallaria.mhdd.scan.ScanTask.RuleGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WeChatJunkRules {

    /**
     * Loaded by the JVM only on the first getInstance call, so the rule catalogue is built lazily
     * and exactly once.
     */
    private static final class InstanceHolder {
        private static final WeChatJunkRules INSTANCE = new WeChatJunkRules();
    }

    public static WeChatJunkRules getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Base directories are relative paths with no leading slash; the arrays below reuse these
     * strings in different combinations, so the array a task receives decides its search roots.
     */
    private final String msgDirPath = "Android/data/com.tencent.mm/MicroMsg";
    private final String tencentMicroMsgDir = "tencent/microMsg";
    private final String picturesWeixinDir = "Pictures/WeiXin";
    private final String cacheDir = "Android/data/com.tencent.mm/cache";
    private final String filesDir = "Android/data/com.tencent.mm/files";

    /**
     * Five root sets: both message directories, the first one alone, or both plus the pictures,
     * cache or files directory; tasks given the same array search the same roots.
     */
    private final String[] msgDirPaths = {msgDirPath, tencentMicroMsgDir};
    private final String[] msgDirOnlyPaths = {msgDirPath};
    private final String[] msgAndPicturePaths = {msgDirPath, tencentMicroMsgDir, picturesWeixinDir};
    private final String[] msgAndCachePaths = {msgDirPath, tencentMicroMsgDir, cacheDir};
    private final String[] msgAndFilesPaths = {msgDirPath, tencentMicroMsgDir, filesDir};

    /**
     * Not referenced by any rule.
     */
    private final String[] qqDirPaths = {"Tencent/MobileQQ"};
    private final String[] qzoneDirPaths = {"android/data/com.qzone"};
    private final String[] tencentDirPaths = {"Tencent"};

    /**
     * Instance field initializers, including itemsByPackage and mmJunkItems declared further down,
     * run before this body, so initJunkRules finds mmJunkItems ready; the map stores that list
     * reference itself and so holds every task added.
     */
    private WeChatJunkRules() {
        initJunkRules();
        itemsByPackage.put("com.tencent.mm", mmJunkItems);
    }

    private final void initJunkRules() {
        // One RuleGroup per task; each is filled by the chained calls below and then passed to
        // exactly one ScanTask.
        RuleGroup junkRules = new RuleGroup();
        RuleGroup momentRules = new RuleGroup();
        RuleGroup favoriteRules = new RuleGroup();
        RuleGroup headRules = new RuleGroup();
        RuleGroup chatMediaRules = new RuleGroup();
        RuleGroup shootRules = new RuleGroup();
        RuleGroup saveRules = new RuleGroup();
        RuleGroup expressionRules = new RuleGroup();
        RuleGroup downloadRules = new RuleGroup();
        RuleGroup voiceRules = new RuleGroup();
        RuleGroup backgroundRules = new RuleGroup();

        // Each addRule call passes two pattern strings and a display label and returns the group,
        // which lets the calls chain.
        junkRules
                .addRule("*/card", "*", "缓存")
                .addRule("*/image", "*", "公共号图片缓存")
                .addRule("*/mailapp/addr", "*", "地址缓存")
                .addRule("*/mailapp/draft", "*", "缓存")
                .addRule("*/mailapp/http", "*", "网页缓存")
                .addRule("*/music", "*", "音乐缓存")
                .addRule("*/openapi", "*", "游戏中心图片缓存")
                .addRule("*/recbiz", "*", "临时缓存")
                .addRule("*/remark", "*", "用户评论")
                .addRule("cache", "*", "缓存")
                .addRule("card", "*", "图标缓存")
                .addRule("chunwan/res", "*", "春晚缓存")
                .addRule("crash", "*", "崩溃日志")
                .addRule("diskcache", "*", "图片缓存")
                .addRule("failmsgfilecache", "*", "错误日志")
                .addRule("game", "*", "游戏图片缓存")
                .addRule("handler", "*", "日志文件")
                .addRule("locallog", "*", "本地日志")
                .addRule("sqltrace", "*", "跟踪文件")
                .addRule("vusericon", "*", "星标用户图标")
                .addRule("wallet", "*", "银行卡图标")
                .addRule("watchdog", "*", "监控日志")
                .addRule("xlog", "*", "日志文件")
                .addRule("*/sfs/sns", "*", "图片缓存")
                .addRule("*/package/11_feature", "*", "功能图标缓存")
                .addRule("*/backupreport", "*", "恢复备份的临时缓存")
                .addRule("cdntemp", "*", "CND服务缓存")
                .addRule("*/speextemp", "*", "语音记事缓存")
                .addRule(".tmp", "*", "临时缓存")
                .addRule("files", "*", "缓存");

        momentRules
                .addRule("*/sns", "**/{snsb_*,snst_*,snsu_*,sns_tmpb_*,sns_tmpt_*}", "朋友圈图片")
                .addRule("*/sns", "sight_*", "朋友圈视频");

        favoriteRules
                .addRule("*/favorite", "*", "收藏夹缓存")
                .addRule("onelog/*appbrand*", "*", "小程序缓存");

        headRules
                .addRule("*/brandicon", "*", "公众号图标")
                .addRule("*/sfs", "avatar.block.*", "好友头像")
                .addRule("spltrace", "*", "跟踪文件")
                .addRule("sns_ad_landingpages", "*", "公众号缓存")
                .addRule("CheckResUpdate", "*", "检查更新缓存")
                .addRule("wxacache", "*", "小程序图标缓存")
                .addRule("music", "*", "音乐缓存")
                .addRule("Download/com.tencent.xin.emoticon.usavich.cdncomtdl", "*", "下载表情时的临时文件")
                .addRule("openapi", "*", "游戏中心图片缓存")
                .addRule("recovery", "*", "版本信息")
                .addRule("files/tbslog", "*", "日志文件")
                .addRule("wxanewfiles", "*", "日志文件")
                .addRule("Download/appbrand", "*", "小程序缓存")
                .addRule("Download.appbrand", "*", "小程序缓存");

        chatMediaRules
                .addRule("*/video", "*.mp4", "聊天视频")
                .addRule("*/image2", "**/{*.jpg,th_*hd,th_*,*.temp.jpg,static_map_*}", "聊天图片");

        shootRules
                .addRule("{WeiXin,WeChat}", "{microMsg.*,*.jpg,wx_camera_*,*.mp4}", "拍摄的图片和视频")
                .addRule("*/draft", "*", "拍摄的视频")
                .addRule("*", "wx_camera_*", "拍摄的视频");

        // The second pattern "mmexport*" appears under three first patterns: "*" and two named
        // directories.
        saveRules
                .addRule("*", "mmexport*", "保存的图片")
                .addRule("*", "1*", "保存的图片")
                .addRule("WeiXin", "mmexport*", "保存的图片")
                .addRule("WeChat", "mmexport*", "保存的图片");

        expressionRules
                .addRule("*/emoji", "*", "聊天表情");

        downloadRules
                .addRule("Download", "*", "下载的文件");

        voiceRules
                .addRule("*/voice2", "**/*.amr", "聊天语音");

        backgroundRules
                .addRule("*/package", "*{.png,.jpg,session_bg*}", "聊天背景图");

        // Arguments are two string resources, the root array, the rule group, an integer code and
        // an icon drawable; the code is 1 for the first four tasks, then 3, 4, 3, 3, 2, 2, 3. The
        // order of these adds is the order getJunkItems returns.
        mmJunkItems.add(new ScanTask(R.string.cleaner_mm_junk,
                R.string.cleaner_mm_description_normal,
                msgDirPaths,
                junkRules,
                1,
                R.drawable.wx_laji));

        mmJunkItems.add(new ScanTask(R.string.cleaner_mm_friend_pic_and_video,
                R.string.cleaner_mm_moments_desc_normal,
                msgAndCachePaths,
                momentRules,
                1,
                R.drawable.wx_pyq));

        mmJunkItems.add(new ScanTask(R.string.cleaner_mm_favorite,
                R.string.cleaner_mm_favorite_description,
                msgAndFilesPaths,
                favoriteRules,
                1,
                R.drawable.wx_tx));

        mmJunkItems.add(new ScanTask(R.string.cleaner_mm_head_cache,
                R.string.cleaner_mm_head_description,
                msgDirPaths,
                headRules,
                1,
                R.drawable.wx_sc));

        // From here on, every task searches only the first message directory, except the shooting
        // and saved-picture tasks, which also search the pictures directory.
        mmJunkItems.add(new ScanTask(R.string.cleaner_mm_chat_picture_video,
                R.string.cleaner_mm_media_description,
                msgDirOnlyPaths,
                chatMediaRules,
                3,
                R.drawable.wx_liaotian));

        mmJunkItems.add(new ScanTask(R.string.cleaner_mm_shoot_picture_video,
                R.string.cleaner_mm_shoot_media_description,
                msgAndPicturePaths,
                shootRules,
                4,
                R.drawable.wx_paishe));

        mmJunkItems.add(new ScanTask(R.string.cleaner_mm_save_picture,
                R.string.cleaner_mm_save_picture_description,
                msgAndPicturePaths,
                saveRules,
                3,
                R.drawable.wx_baocun));

        mmJunkItems.add(new ScanTask(R.string.cleaner_mm_chat_expressions,
                R.string.cleaner_mm_save_picture_description,
                msgDirOnlyPaths,
                expressionRules,
                3,
                R.drawable.wx_biaoqing));

        mmJunkItems.add(new ScanTask(R.string.cleaner_mm_download_file,
                R.string.cleaner_mm_download_description,
                msgDirOnlyPaths,
                downloadRules,
                2,
                R.drawable.wx_xiazai));

        mmJunkItems.add(new ScanTask(R.string.cleaner_mm_chat_voice,
                R.string.cleaner_mm_voice_description,
                msgDirOnlyPaths,
                voiceRules,
                2,
                R.drawable.wx_yuyin));

        mmJunkItems.add(new ScanTask(R.string.cleaner_mm_chat_background,
                R.string.cleaner_mm_background_description,
                msgDirOnlyPaths,
                backgroundRules,
                3,
                R.drawable.wx_beijing));
    }

    /**
     * Maps a package name to its task list; within this class only the constructor writes to it,
     * adding one entry.
     */
    private final Map<String, List<ScanTask>> itemsByPackage = new HashMap<>();
    private final List<ScanTask> mmJunkItems = new ArrayList<>();

    /**
     * Public, non-volatile fields that other code reads and writes directly; they start as no
     * selection, not scanning, enabled, and a threshold of 5120000.
     */
    public List<ScanTask> selectedItems = null;
    public boolean scanning = false;
    public boolean enabled = true;
    public long sizeThreshold = 5120000L;

    /**
     * For the registered package, returns the stored list itself, not a copy, so changes made by
     * the caller alter what later calls see; any other name, null included, gets a new empty list
     * on each call.
     */
    public final List<ScanTask> getJunkItems(String packageName) {
        List<ScanTask> tasks = null;

        if (itemsByPackage.containsKey(packageName)) {
            tasks = itemsByPackage.get(packageName);
            for (ScanTask item : tasks) {
                // items of scope 1 are measured again on each request
                if (item.scope == 1) {
                    // The returned byte count is not kept here, so this call is repeated, at its
                    // full cost, on each getJunkItems call.
                    item.getTotalBytes();
                }
            }
        } else {
            tasks = new ArrayList<>();
        }

        return tasks;
    }

    /**
     * Never filled.
     */
    private final List<ScanTask> otherItems = new ArrayList<>();
}

/*
 * Describes one scan by its paths, rule set and scope, and collects the files that match together
 * with their total length. getMatchers combines each path under external storage with each
 * folder-grouped rule from RuleGroup into a compiled Matcher. It builds that list once and then
 * caches it. matchFile tests one file's absolute path against those matchers and records the file
 * and its length on the first hit. reset clears the collected results but keeps the cached
 * matchers, so the same task can be run again over new files.
 */
package com.vallaria.mhdd.scan;

import android.os.Environment;
import android.text.TextUtils;

import com.vallaria.mhdd.util.PatternUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 扫描任务
 */
public class ScanTask {
    public int type;

    public int limit;

    public String[] paths;

    public RuleGroup rules;
    public int scope;

    public int flags;

    /**
     * Running sum of the lengths of matched files. addBytes grows it and reset sets it back to 0.
     */
    public long totalBytes;

    public boolean stopped = false;

    public transient boolean cancelled;

    public transient boolean recursive;

    /**
     * Built lazily by getMatchers and never rebuilt afterwards, so changes to paths or rules after
     * the first call do not alter matching.
     */
    private List<Matcher> matchers;

    /**
     * Matched files in the order they matched. A single matchFile call adds a file at most once.
     */
    public List<File> foundFiles = new ArrayList<File>();

    /**
     * 扫描任务
     * @param type 类型
     * @param limit 限制数量
     * @param paths 扫描路径
     * @param rules 需要扫描的规则
     * @param scope 扫描范围
     */
    public ScanTask(int type, int limit, String[] paths, RuleGroup rules, int scope, int flags) {
        this.type = type;
        this.limit = limit;
        this.paths = paths;
        this.rules = rules;
        this.scope = scope;
        this.flags = flags;
        this.cancelled = false;
        // Only scope 1 turns recursion off. Every other value, including 0 and negatives, leaves
        // it on.
        this.recursive = scope != 1;
    }

    /**
     * <p>Add the given number of bytes to the total</p>
     * @param length Current file byte length
     */
    public void addBytes(long length) {
        totalBytes += length;
    }

    /**
     * Add a matched file
     * @param file The current matching file
     */
    public void addFile(File file) {
        foundFiles.add(file);
    }

    /**
     * Clear the results
     */
    public void reset() {
        // The cached matchers and the stopped and cancelled flags are left untouched.
        foundFiles.clear();
        totalBytes = 0;
    }

    /**
     * Get a list of patterns
     * @return Pattern
     */
    public List<PathRule> getPatterns() {
        // Delegates to RuleGroup, which computes its grouped list on the first call and returns
        // the same list afterwards.
        return rules.groupByFolder();
    }

    /**
     * Get the total number of bytes of the matched files
     * @return Total bytes
     */
    public long getTotalBytes() {
        return totalBytes;
    }

    /**
     * Compares type, limit, scope, totalBytes, paths and the collected files. flags, stopped,
     * cancelled, recursive and the matcher cache play no part. RuleGroup defines no equals of its
     * own, so rules match only when both tasks hold the same RuleGroup object or both hold null.
     */
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        else if (null == obj)
            return false;
        else if (ScanTask.class != obj.getClass())
            return false;
        ScanTask st = (ScanTask) obj;
        if (this.type != st.type)
            return false;
        if (this.limit != st.limit)
            return false;
        if (this.scope != st.scope)
            return false;
        if (this.totalBytes != st.totalBytes)
            return false;
        if (!Arrays.equals(this.paths, st.paths))
            return false;
        if (null != this.rules ? !this.rules.equals(st.rules) : st.rules != null)
            return false;
        if (null != this.foundFiles ? !this.foundFiles.equals(st.foundFiles) : null != st.foundFiles)
            return false;
        return true;
    }

    /**
     * Get the possible file pattern under the specified path
     * @return Pattern list
     */
    public List<Matcher> getMatchers() {
        if (null == matchers) {
            matchers = new ArrayList<Matcher>();
            for (int i = 0; i < paths.length; i++) {
                // For a path containing "Tencent", a second base directory is made from the same
                // path with that word in lower case. Both spellings then get matchers, which
                // matters on a case-sensitive file system.
                File vendorSpecific = null;
                if (null != paths) {
                    if (paths[i].contains("Tencent")) {
                        vendorSpecific = new File(Environment.getExternalStorageDirectory(),
                                paths[i].replace("Tencent", "tencent"));
                    }
                }

                File file = new File(Environment.getExternalStorageDirectory(), paths[i]);
                for (PathRule rule : getPatterns()) {
                    String folderPattern = file.getPath() + "/";
                    if (!("*".equals(rule.getFolder())) && !TextUtils.isEmpty(rule.getFolder())) {
                        folderPattern += rule.getFolder() + "/";
                    }
                    String originPattern = folderPattern + rule.getFileName();
                    // PatternUtil.toRegex converts the pattern string into a regex. The matcher
                    // starts on an empty input and is rebound to each file path in matchFile.
                    Pattern pattern = Pattern.compile(PatternUtil.toRegex(originPattern));
                    matchers.add(pattern.matcher(""));

                    // The lowercased variant gets the same folder and file-name handling, adding
                    // one more matcher per rule for that path.
                    if (null != vendorSpecific) {
                        String localPattern = vendorSpecific.getPath() + "/";
                        if (!"*".equals(rule.getFolder()) && !TextUtils.isEmpty(rule.getFolder())) {
                            localPattern += rule.getFolder() + "/";
                            localPattern += rule.getFileName();
                        } else {
                            localPattern += rule.getFileName();
                        }
                        pattern = Pattern.compile(PatternUtil.toRegex(localPattern));
                        matchers.add(pattern.matcher(""));
                    }
                }
            }
        }
        return matchers;
    }

    public void matchFile(File file) {
        for (Matcher matcher : getMatchers()) {
            try {
                // reset rebinds the cached matcher to this path. matches then requires the whole
                // absolute path to fit the pattern, not just a substring of it.
                if (matcher.reset(file.getAbsolutePath()).matches()) {
                    addBytes(file.length());
                    addFile(file);
                    // Stops at the first hit, so a file matched by several patterns is listed once
                    // and its length is added once.
                    break;
                }
            } catch (Exception e) {
                // The exception is printed and the loop moves on to the next matcher.
                e.printStackTrace();
            }
        }
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal tasks hash alike.
        int result = type;
        result = 31 * result + limit;
        result = 31 * result + Arrays.hashCode(paths);
        result = 31 * result + (rules != null ? rules.hashCode() : 0);
        result = 31 * result + scope;
        // Folds the long into an int by XORing its high and low 32 bits, the same mix
        // Long.hashCode uses.
        result = 31 * result + (int) (totalBytes ^ (totalBytes >>> 32));
        result = 31 * result + (foundFiles != null ? foundFiles.hashCode() : 0);
        return result;
    }

    /**
     * Collects rules through chained addRule calls and exposes them merged by file name through
     * groupByFolder.
     */
    public static final class RuleGroup {
        List<PathRule> rules = new ArrayList<PathRule>();
        List<PathRule> groupedRules = new ArrayList<PathRule>();

        /**
         * pathName is stored as the rule's file name and name as its description. Returning this
         * lets calls be chained.
         */
        public RuleGroup addRule(String folder, String pathName, String name) {
            PathRule rule = new PathRule(folder, pathName, name);
            rules.add(rule);
            return this;
        }

        /**
         * Merges rules that share a file name into one rule whose folder lists all their folders.
         * For example, ("cache","*.log") and ("tmp","*.log") become folder "{cache,tmp}" with file
         * name "*.log", and a lone folder is kept without braces. The list is built only while it
         * is empty, so rules added after a non-empty result are not reflected. HashMap iteration
         * leaves the order of the grouped rules unspecified.
         */
        List<PathRule> groupByFolder() {
            if (groupedRules.size() == 0) {
                Map<String, List<String>> rulesMap = new HashMap<String, List<String>>();
                for (PathRule rule : rules) {
                    // Duplicate folders under one file name are all kept, so the same folder added
                    // twice appears twice inside the braces.
                    if (!rulesMap.containsKey(rule.fileName)) {
                        rulesMap.put(rule.fileName, new ArrayList<String>());
                    }
                    rulesMap.get(rule.fileName).add(rule.folder);
                }
                for (Map.Entry<String, List<String>> entry : rulesMap.entrySet()) {
                    StringBuilder builder = new StringBuilder();
                    if (entry.getValue().size() == 1) {
                        builder.append(entry.getValue().get(0));
                    } else if (entry.getValue().size() > 1) {
                        builder.append("{");
                        builder.append(entry.getValue().get(0));
                        for (int i = 1; i < entry.getValue().size(); i++) {
                            builder.append(",");
                            builder.append(entry.getValue().get(i));
                        }
                        builder.append("}");
                    }
                    // The grouped rule keeps the file name as its key and gets an empty
                    // description. Original descriptions are not carried over.
                    PathRule groupedRule = new PathRule(builder.toString(), entry.getKey(), "");
                    groupedRules.add(groupedRule);
                }
            }
            return groupedRules;
        }
    }

    /**
     * Holds one folder and file-name pair plus a description. The fields are package-private, so
     * RuleGroup reads them directly.
     */
    public static final class PathRule {
        String fileName;
        String description;
        String folder;

        PathRule(String folder, String fileName, String desc) {
            this.folder = folder;
            this.fileName = fileName;
            this.description = desc;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFolder() {
            return folder;
        }
    }
}

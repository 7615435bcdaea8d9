/*
 * Keeps a downloaded game's files current under a private gamefile directory. preloadGame reads
 * the locally stored version and fetches version.json from the download URL. When that text
 * differs, it downloads game.zip through download, and unzip then extracts it beside the zip and
 * records the new version in version.txt. The call callback fires on each finishing path with 0
 * and an empty string whatever the outcome, while progress receives download fractions.
 * preloadPath is static shared state set by init, which preloadGame runs first.
 */
package com.zenvaro.txmf;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DownloadGameUtil {

    /**
     * Ends with a slash so relative names can be appended directly; null until init runs.
     */
    public static String preloadPath;

    public static void init(Activity context){
        preloadPath = context.getDir("gamefile", Context.MODE_PRIVATE).getPath() + "/";
    }

    //预加载小游戏
    public static void preloadGame(Activity context, final String downloadUrl, final IValueCallback call, final IValueCallback progress){
        init(context);
        final String tag = DownloadGameUtil.class.getName();
        // index.html is appended only so that getFileDirByUrl keeps the whole URL up to its final
        // slash as the per-game folder.
        final String dir = preloadPath + getFileDirByUrl(downloadUrl + "index.html");
        File file = new File(dir);
        // Default used when the folder is new or version.txt is missing or empty; ReadTxtFile
        // returns an empty string rather than null in those cases.
        String version = "1.0.0.3";
        if (!file.exists()) {
            file.mkdirs();
        } else {
            version = ReadTxtFile(dir + "version.txt");
            if(version==null || version.length()<=0)
                version = "1.0.0.3";
        }
        final String finalVersion = version;
        XutilsHttp.getInstance().get(downloadUrl + "version.json", null, new XutilsHttp.XCallBack(){
            @Override
            public void onResponse(String result) {
                Log.e(tag, result);
                if (result != null && result.length() > 0) {
                    // The response must match the stored text exactly; any difference, including
                    // extra whitespace, triggers a download.
                    if (finalVersion.equals(result)) {
                        // Versions match, so nothing is downloaded; the caller gets the same
                        // completion signal as after an update or a failure.
                        call.Callback(0.0F, "");
                    } else {
                        String fname = "game";
                        String fileUrl = downloadUrl + fname + ".zip";
                        fname = fname + "-" + finalVersion.replaceAll("\\.", "-");
                        downloadGameRes(fileUrl, dir, fname, result, call, progress);
                    }
                } else {
                    call.Callback(0.0F, "");
                }
            }
            @Override
            public void onFail(String ex) {
                call.Callback(0.0F, "");
            }
        });
    }

    /*
    * 通过回调方式去下载游戏资源
    * */
    private static void downloadGameRes(final String fileUrl, final String dir, final String fname, final String version, final IValueCallback call, final IValueCallback progress){
        final String savePath = dir + fname + ".zip";
        final File file = new File(savePath);
        download(fileUrl, file, new DownloadListener() {
            @Override
            public void start(long totalSize) {
            }
            @Override
            public void loading(float progressPa) {
                // Fractions from 0 to 1, forwarded only when the server reports a total size.
                progress.Callback(progressPa, "");
            }
            @Override
            public void complete(String savePath) {
                // Uses the path that download reports, which auto-rename may make differ from
                // savePath.
                unzip(new File(savePath), version);
                call.Callback(0.0F, "");
            }
            @Override
            public void fail(int statusCode, String errorMsg) {
                // Failures also report 0 and an empty string, so the caller cannot tell them apart
                // from success.
                call.Callback(0.0F, "");
            }

            @Override
            public void loadfail(String errorMsg) {
                call.Callback(0.0F, "");
            }
        });
    }

    /*
    * 将路径释放出Zip压缩包，并删除Zip包
    * */
    private static void unzip(File f, String version) {
        // Entries extract into the folder that holds the zip, which is the per-game folder.
        String path = f.getParent() + "/";
        ZipInputStream inZip = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(f.getAbsolutePath());
            inZip =new ZipInputStream(new BufferedInputStream(fis));
            // Canonical form with a trailing separator, so a sibling folder whose name merely
            // starts with this folder's name fails the prefix check.
            String canonicalDir = new File(path).getCanonicalPath() + File.separator;
            ZipEntry zipEntry = null;
            while ((zipEntry = inZip.getNextEntry()) != null) {
                byte buffer[] = new byte[1024 * 4];
                String fileName = zipEntry.getName();
                File temp = new File(path + fileName);
                // 跳过解压到目标目录之外的条目
                if (!temp.getCanonicalPath().startsWith(canonicalDir)) {
                    // An entry such as ../x resolves above the folder and is dropped without
                    // stopping extraction.
                    continue;
                }
                // Zip directory entries end in a slash and carry no data.
                if (fileName.endsWith("/")) {
                    temp.mkdirs();
                    continue;
                }
                File pathtemp = new File(temp.getParent());
                if (!pathtemp.exists()) pathtemp.mkdirs();
                FileOutputStream fileOutputStream = null;
                BufferedOutputStream bos = null;
                try {
                    fileOutputStream = new FileOutputStream(temp);
                    bos = new BufferedOutputStream(fileOutputStream, 1024 * 4);
                    int readCount = 0;
                    // read returns -1 at the end of the current entry, not at the end of the whole
                    // archive.
                    while ((readCount = inZip.read(buffer, 0, 1024 * 4)) != -1) {
                        bos.write(buffer, 0, readCount);
                    }
                    bos.flush();
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Rethrowing sends the failure to the outer catch, which stops extraction.
                    throw e;
                } finally {
                    try {
                        if (bos != null) bos.close();
                        if (fileOutputStream != null) fileOutputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (Exception e) {
            // Leaving version.txt unchanged makes the next preloadGame see the old version and
            // download again.
            e.printStackTrace();
            // 解压失败时保留压缩包，不写入版本号
            return;
        } finally {
            try {
                if (inZip != null) inZip.close();
                if (fis != null) fis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            f.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }

        File fp = new File(path+"version.txt");
        if(!fp.exists())
            fp.delete();
        FileOutputStream outputStream = null;
        try {
            fp.createNewFile();
            // FileOutputStream truncates, so the new version replaces the old text rather than
            // being appended to it.
            outputStream = new FileOutputStream(fp);
            // Stores the version fetched from version.json, which preloadGame compares against on
            // its next run.
            outputStream.write(version.getBytes("utf-8"));
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            try {
                if(outputStream!=null){
                    outputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Saves url to file with xUtils and maps its callbacks onto the listener: success gives the
     * saved path, and errors give -1 and cancellation -2, each with the exception message; start
     * and loadfail are not invoked here.
     */
    public static void download(String url, File file, DownloadListener listener){
        final String tag = DownloadGameUtil.class.getName();

        RequestParams params = new RequestParams(url);
        //设置文件保存路径
        params.setSaveFilePath(file.getPath());
        //设置为true，支持断点续传，需要服务器端支持，否则无效
        params.setAutoResume(true);
        //设置为true，使用从服务器端返回的文件名
        params.setAutoRename(true);

        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                listener.complete(result.getPath());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                listener.fail(-1, ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                cex.printStackTrace();
                listener.fail(-2, cex.getMessage());
            }

            @Override
            public void onWaiting() {
                Log.i(tag, "等待下载");
            }

            @Override
            public void onStarted() {
                Log.i(tag, "开始下载");
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                Log.i(tag, "正在下载中......" + current + "/" + total);
                // Guards the division when the size is unknown; e.g. 512 of 2048 bytes reports
                // 0.25.
                if(total > 0)
                    listener.loading(current * 1.0F / (total * 1.0F));
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public static String getFileDirByUrl(String url){
        return (url.substring(0, url.lastIndexOf('/') + 1)
                .replaceFirst("://", "/")
                .replace(":", "#0A"));
    }

    /**
     * Returns the file's lines joined with no separators, so line breaks are dropped; a missing
     * file or a directory yields an empty string.
     */
    public static String ReadTxtFile(String strFilePath)
    {
        String content = ""; //文件内容字符串
        //打开文件
        File file = new File(strFilePath);
        //如果path是传递过来的参数，可以做一个非目录的判断
        if (file.exists() && !file.isDirectory())
        {
            try {
                InputStream instream = new FileInputStream(file);
                InputStreamReader inputreader = new InputStreamReader(instream);
                BufferedReader buffreader = new BufferedReader(inputreader);

                String line = "";
                //分行读取
                while (( line = buffreader.readLine()) != null) {
                    content += line;
                }
                instream.close();
            } catch (FileNotFoundException e)  {
                Log.d("TestFile", "The File doesn't not exist.");
            } catch (IOException e)  {
                Log.d("TestFile", e.getMessage());
            }
        }
        else
        {
            Log.d("TestFile", "The File doesn't not exist.");
        }
        return content;
    }
}

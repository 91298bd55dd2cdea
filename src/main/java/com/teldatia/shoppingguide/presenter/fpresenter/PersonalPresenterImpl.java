/*
 * Backs the personal tab: loadData writes the installed version name and the cache size into the
 * view, then fetches the app config on an IO thread. A config with status 0 is kept in the config
 * field and drives the rest: the logo, the update marks, which page each code opens and where
 * checkUpdate leads. Until it arrives, openPage, openOrderPage and checkUpdate do nothing. Cache
 * measuring and clearing walk the activity's cache directory recursively.
 */
package com.teldatia.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.format.Formatter;
import android.view.View;

import com.dataoke.shoppingguide.app668064.R;
import com.teldatia.shoppingguide.model.AppConfigBean;
import com.teldatia.shoppingguide.model.response.ResponseData;
import com.teldatia.shoppingguide.net.ApiClient;
import com.teldatia.shoppingguide.presenter.fpresenter.ipresenter.PersonalPresenter;
import com.teldatia.shoppingguide.ui.fragment.iview.PersonalView;
import com.teldatia.shoppingguide.ui.widget.toast.ToastUtil;
import com.teldatia.shoppingguide.util.picload.PicLoader;
import com.teldatia.shoppingguide.util.web.UrlOpener;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The personal tab: version, cache size, logo and the pages the config names.
 */
public class PersonalPresenterImpl implements PersonalPresenter {
    /**
     * Handed to UrlOpener as the code when the update page opens.
     */
    private static final int CODE_UPDATE = 0;

    private final PersonalView view;
    /** The last config fetched; null until loadData's answer arrives. */
    private AppConfigBean config;

    public PersonalPresenterImpl(PersonalView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        Activity activity = view.getActivity();
        // Filled at once, without waiting for the network; an unknown package shows an empty
        // version.
        view.getTvPersonalVersionName().setText(activity.getString(R.string.version_name_format, appVersion()));
        showCacheSize();
        // Callbacks come back on the main thread because the success callback touches views.
        ApiClient.create(ApiClient.BASE_URL).getConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<AppConfigBean>>() {
                    @Override
                    public void call(ResponseData<AppConfigBean> response) {
                        // A non-zero status or missing data leaves config unchanged, null on the
                        // first load, and the update marks untouched.
                        if (response.getStatus() != 0 || response.getData() == null) {
                            return;
                        }
                        config = response.getData();
                        PicLoader.loadImage(view.getActivity(), config.getLogo(), view.getImagePersonalTopLogo());
                        int remind = hasNewVersion() ? View.VISIBLE : View.GONE;
                        view.getTvPersonalVersionNameRemind().setVisibility(remind);
                        view.getTvPersonalVersionNameNotification().setVisibility(remind);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only logged; config keeps its previous value.
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void openPage(int code) {
        if (config == null || config.getPages() == null) {
            return;
        }
        // Keys are the code as text: code 3 looks up "3"; a code with no entry opens nothing.
        String url = config.getPages().get(String.valueOf(code));
        if (url != null) {
            UrlOpener.open(view.getActivity(), url, code);
        }
    }

    @Override
    public void openOrderPage(int code) {
        openPage(code);
    }

    @Override
    public void clearCache() {
        // Removes the children of the cache directory but not the directory itself; if listFiles
        // returns null, nothing is removed.
        File[] files = view.getActivity().getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
        // Measured again afterwards, so files that could not be deleted still count in the shown
        // size.
        showCacheSize();
    }

    @Override
    public void shareApp() {
        Activity activity = view.getActivity();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text));
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.personal_share)));
    }

    @Override
    public void checkUpdate() {
        // With no config there is no remote version to compare, so nothing happens.
        if (config == null) {
            return;
        }
        if (hasNewVersion()) {
            UrlOpener.open(view.getActivity(), config.getVersion_url(), CODE_UPDATE);
        } else {
            ToastUtil.show(view.getActivity().getString(R.string.latest_version_toast));
        }
    }

    private void showCacheSize() {
        Activity activity = view.getActivity();
        // formatFileSize renders the byte total as a readable size, such as 2.50 MB; an unreadable
        // cache directory counts as 0.
        String size = Formatter.formatFileSize(activity, sizeOf(activity.getCacheDir()));
        view.getTvPersonalCacheSize().setText(activity.getString(R.string.cache_size_format, size));
    }

    private String appVersion() {
        Activity activity = view.getActivity();
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty result splits into one empty part, which number reads as 0.
            return "";
        }
    }

    /**
     * True when the config's version is above the app's, the dotted numbers compared one by one.
     */
    private boolean hasNewVersion() {
        // A null remote name yields no parts, each read as 0, so it never counts as newer.
        String[] latest = config.getVersion_name() == null ? new String[0] : config.getVersion_name().split("\\.");
        String[] current = appVersion().split("\\.");
        // Runs to the longer length, padding the shorter with 0 and comparing numbers, not text:
        // 1.10 against 1.9.3 gives 1=1, then 10>9, so true; 2.0 against 2.0.0 finds no difference
        // and returns false.
        for (int i = 0; i < Math.max(latest.length, current.length); i++) {
            int a = i < latest.length ? number(latest[i]) : 0;
            int b = i < current.length ? number(current[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    private static int number(String part) {
        try {
            // Spaces are trimmed; a part that is not a whole number, such as 3b, or exceeds int
            // range reads as 0.
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void delete(File file) {
        // Children are deleted first so each directory is empty when its own delete runs; a plain
        // file has null listFiles and is just deleted.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        file.delete();
    }
}

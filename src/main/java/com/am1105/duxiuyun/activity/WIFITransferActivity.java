/*
 * Runs a WebService while this screen lives and lists the plain files found directly in
 * WifiTransferPaths.transferDir. onCreate starts the service, shows this device's WiFi address
 * with WebService.HTTP_PORT, registers on RxBus and fills the list once. An RxBus event tagged
 * "LOAD BOOK LIST" refills the list on the main thread. onDestroy unregisters from RxBus and stops
 * the service.
 */
package com.am1105.duxiuyun.activity;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.wifitransfer.WebService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util.WifiTransferPaths;

import zuo.biao.library.observer.UserInfoBean;

/**
 * WiFi 传书：打开页面即启动 WebService，同一 WiFi 下的浏览器访问显示的地址上传文件，
 * 上传完成后列表刷新
 */
public class WIFITransferActivity extends CommonBackTitleActivity {

    public WebService webService;
    public FileAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifitransfer);
        initTitleBar();

        RecyclerView recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(b));
        adapter = new FileAdapter();
        recyclerView.setAdapter(adapter);

        webService = new WebService(getApplicationContext());
        webService.start();

        String ip = getWifiIp();
        ((TextView) findViewById(R.id.shared_wifi_state)).setText(ip == null ? "请连接WiFi" : "WiFi已连接");
        ((TextView) findViewById(R.id.shared_wifi_address)).setText(
                "http://" + (ip == null ? "127.0.0.1" : ip) + ":" + WebService.HTTP_PORT);

        RxBus.get().register(this);
        // The argument only matches the subscriber signature; the method never reads it.
        loadFileList(0);
    }

    public String getWifiIp() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A missing manager also gives 0, and any 0 address makes this method return null.
        int ip = wifiManager == null ? 0 : wifiManager.getConnectionInfo().getIpAddress();
        if (ip == 0) {
            return null;
        }
        // The int holds the first octet in its lowest byte; e.g. 0x0100A8C0 gives 192.168.0.1. The
        // & 0xFF after each shift also drops the sign bits that >> copies in for the top byte.
        return (ip & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip >> 16 & 0xFF) + "." + (ip >> 24 & 0xFF);
    }

    /**
     * 上传完成（WebService 发出 "LOAD BOOK LIST"）后刷新文件列表
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("LOAD BOOK LIST")})
    public void loadFileList(Integer ignored) {
        List<File> files = new ArrayList<>();
        // listFiles returns null when the directory is missing or unreadable, which leaves the
        // list empty; subdirectories are skipped.
        File[] list = WifiTransferPaths.transferDir.listFiles();
        if (list != null) {
            for (File file : list) {
                if (file.isFile()) {
                    files.add(file);
                }
            }
        }
        // Replaces the whole list each time, so repeated events never duplicate rows.
        adapter.setNewData(files);
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in onCreate, so later refresh events no longer reach this
        // activity.
        RxBus.get().unregister(this);
        webService.stop();
        super.onDestroy();
    }

    @Override
    public String getTitleText() {
        return "WiFi传书";
    }

    @Override
    public void a0() {
    }

    @Override
    public void b0(UserInfoBean user) {
    }

    public class FileAdapter extends BaseQuickAdapter<File, BaseViewHolder> {
        public FileAdapter() {
            super(R.layout.view_wifi_book_item, null);
        }

        @Override
        public void convert(BaseViewHolder helper, File item) {
            helper.setText(R.id.text, item.getName());
            helper.setText(R.id.subText, android.text.format.Formatter.formatFileSize(mContext, item.length()));
            // Each row gets its own listener, built from this adapter and the file's name rather
            // than the File object.
            helper.itemView.setOnClickListener(new FileOpenClickListener(this, item.getName()));
        }
    }
}

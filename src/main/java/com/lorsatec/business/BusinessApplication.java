/*
 * Starts the business app process. After the base application is set up, it starts file logging,
 * puts app-wide values into IntentExtras, installs crash reporting, and binds each service
 * interface to one implementation in ObjectRegistry, each built from the application context.
 * ServerConfig then writes the server URLs, image loading and screen metrics are set up, and
 * directory creation goes to a background InitTask. Everything except that last step runs on the
 * main thread inside onCreate, so each constructor here adds to start-up time.
 */
package com.lorsatec.business;

import android.content.Context;
import android.util.Log;

import com.lorsatec.voucher.app.config.IntentExtras;
import com.lorsatec.app.core.BaseApplication;
import com.lorsatec.app.core.ObjectRegistry;
import com.lorsatec.framework.util.Logger;
import com.lorsatec.business.component.reporter.exception.CrashReporter;
import com.lorsatec.business.config.server.ServerConfig;
import com.lorsatec.business.service.BusinessService;
import com.lorsatec.business.service.BusinessServiceImpl;
import com.lorsatec.business.comment.CommentManager;
import com.lorsatec.business.comment.CommentView;
import com.lorsatec.business.employee.EmployeeManager;
import com.lorsatec.business.employee.EmployeeView;
import com.lorsatec.business.feedback.FeedbackPresenter;
import com.lorsatec.business.feedback.FeedbackService;
import com.lorsatec.business.store.login.StoreLoginApi;
import com.lorsatec.business.store.login.StoreLoginImpl;
import com.lorsatec.business.store.order.StoreOrderApi;
import com.lorsatec.business.store.order.StoreOrderImpl;
import com.lorsatec.business.points.CreditConfig;
import com.lorsatec.business.points.PointsSettingsImpl;
import com.lorsatec.business.promotion.PromotionView;
import com.lorsatec.business.promotion.VoucherManager;
import com.lorsatec.business.report.ReportPresenter;
import com.lorsatec.business.report.ReportQuery;
import com.lorsatec.business.socket.PushSocketClient;
import com.lorsatec.business.socket.SocketClient;
import com.lorsatec.business.store.StoreManager;
import com.lorsatec.business.store.StoreService;
import com.lorsatec.business.update.UpdateController;
import com.lorsatec.business.update.UpdateManager;
import com.lorsatec.business.image.AppInfo;
import com.lorsatec.business.image.ImageLoaderConfig;
import com.lorsatec.business.image.ScreenSize;
import com.lorsatec.business.util.StoragePaths;

import java.io.File;

public class BusinessApplication extends BaseApplication
{
    @Override
    public void onCreate()
    {
        // Called first so the base application's own setup is complete before any logging,
        // registration or configuration below.
        super.onCreate();
        Context context = getApplicationContext();
        // Logging starts at debug level and writes to log.txt under StoragePaths.getStorageDir().
        // This runs before InitTask's background directory setup has started.
        Logger.init(Log.DEBUG, true, StoragePaths.getStorageDir() + File.separator + "log.txt");
        // These values go into the process-wide IntentExtras store before any service below is
        // constructed.
        IntentExtras.put("business_platform", true);
        IntentExtras.put("APP_CHANNELTYPE", AppInfo.getChannelType(context));
        IntentExtras.put("APP_CHANNELID", AppInfo.getChannelId(context));
        IntentExtras.put("APP_VERSION", AppInfo.getVersionCode(getApplicationContext()));
        // 注册堆栈异常收集器（同步）
        CrashReporter.install(context);
        // 注册消息响应器
        ObjectRegistry.register(StoreLoginApi.class, new StoreLoginImpl(context));
        // Each register call binds an interface class to a single instance, and all instances are
        // created here rather than on first use. VoucherManager's constructor also hands the
        // context to the shared PromotionConfig.
        ObjectRegistry.register(StoreService.class, new StoreManager(context));
        ObjectRegistry.register(FeedbackService.class, new FeedbackPresenter(context));
        ObjectRegistry.register(PromotionView.class, new VoucherManager(context));
        ObjectRegistry.register(StoreOrderApi.class, new StoreOrderImpl(context));
        ObjectRegistry.register(SocketClient.class, new PushSocketClient(context));
        ObjectRegistry.register(UpdateController.class, new UpdateManager(context));
        ObjectRegistry.register(CommentView.class, new CommentManager(context));
        ObjectRegistry.register(CreditConfig.class, new PointsSettingsImpl(context));
        ObjectRegistry.register(ReportQuery.class, new ReportPresenter(context));
        ObjectRegistry.register(EmployeeView.class, new EmployeeManager(context));
        ObjectRegistry.register(BusinessService.class, new BusinessServiceImpl(context));
        // 启动服务器配置
        ServerConfig.getInstance().refresh();
        // 外部资源配置
        ImageLoaderConfig.init(context);
        // Screen metrics are read once, from the application context, during start-up.
        ScreenSize.loadMetrics(context);
        // 初始化文件
        startInitTask();
    }

    /**
     * Starts a plain thread that is never joined, so onCreate returns without waiting for the
     * directories to exist.
     */
    private void startInitTask()
    {
        (new Thread(new InitTask(this))).start();
    }

}

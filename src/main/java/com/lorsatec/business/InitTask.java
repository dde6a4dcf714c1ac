/*
 * Creates the app's directories from AppConfig's configuration on a background thread. Any
 * exception is printed and swallowed, so it never reaches the thread's uncaught-exception handler.
 */
package com.lorsatec.business;

import com.lorsatec.business.image.AppConfig;
import com.lorsatec.business.image.FileNameUtils;

class InitTask implements Runnable
{
    final BusinessApplication application;

    InitTask(BusinessApplication application)
    {
        this.application = application;
    }

    @Override
    public void run()
    {
        try
        {
            FileNameUtils.initDirectories(AppConfig.getConfig());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}

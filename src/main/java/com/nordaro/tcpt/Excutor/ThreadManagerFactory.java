/*
 * Shares one ThreadPoolExecutor across the app. getinstance returns a singleton created lazily
 * through the holder class, addTask hands a Runnable to the pool, and shutDown stops it for good.
 * The same instance remains after shutDown, so later addTask calls are rejected by AbortPolicy
 * with RejectedExecutionException.
 */
package com.nordaro.tcpt.Excutor;

import android.support.annotation.NonNull;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadManagerFactory
{
    //核心线程数为CPU核心数乘以2
    private static final int CORE_SIZE=Runtime.getRuntime().availableProcessors()*2;
    //采用最大线程数
    private  static  final  int MAX_SIZE=64;
    private static  final  int  KEEP_ALIVE=1;
    static ThreadManagerFactory threadManagerFactory;
    BlockingQueue<Runnable> blockingQueue= new LinkedBlockingQueue<>();
    ThreadFactory threadFactory= new ThreadFactory()
    {
        @Override
        public Thread newThread(@NonNull Runnable r)
        {
            return new Thread(r);
        }
    };
    /**
     * The LinkedBlockingQueue has no capacity bound, so once CORE_SIZE threads exist, new tasks
     * wait in the queue and the pool does not grow toward MAX_SIZE; on a 4-core device at most 8
     * threads run.
     */
    ThreadPoolExecutor threadPoolExecutor=new ThreadPoolExecutor(CORE_SIZE,MAX_SIZE,KEEP_ALIVE, TimeUnit.SECONDS,blockingQueue,threadFactory,new ThreadPoolExecutor.AbortPolicy());

    public  static ThreadManagerFactory getinstance()
    {
        return SingleInstance.instance;
    }
 public  void addTask(Runnable runnable)
    {
        threadPoolExecutor.execute(runnable);
    }

    private static class SingleInstance
    {
        public  static  ThreadManagerFactory  instance=new ThreadManagerFactory();
    }

    public  void   shutDown(){
        threadPoolExecutor.shutdownNow();
    }
}

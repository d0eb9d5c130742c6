/*
 * Tracks activities in a process-wide list in the order they are added, so the last entry counts
 * as the top activity. getInstance lazily creates the singleton, addActivity appends and
 * removeActivity deletes. Entries stay in the list until removeActivity is called, even after
 * finishAll.
 */
package com.nordaro.tcpt.Utils;

import android.app.Activity;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityManagers {
    public static ActivityManagers activityManagers;
    private ActivityManagers()
    {

    }
  public static ActivityManagers getInstance()
    {

        if (activityManagers==null){
            synchronized (ActivityManagers.class){
                if (activityManagers==null){
                    activityManagers= new ActivityManagers();
                }
            }
        }
        return activityManagers;
    }
    List<Activity> activityList;
    private SoftReference<Activity> activitySoftReference;
public  void addActivity (Activity activity){
    if (activityList==null){
        activityList= new ArrayList<>();
    }
    activitySoftReference= new SoftReference<Activity>(activity);
    activityList.add(activitySoftReference.get());

}

   /**
    * Null when no activity is tracked.
    */
   public Activity getTopActivity(){
        return  activityList == null || activityList.isEmpty() ? null : activityList.get(activityList.size()-1);
    }

  /**
   * Whether an activity tracked before this one is still open (not finishing).
   */
  public boolean hasOpenActivityBelow(Activity activity){
      // Scans only the entries before the given activity: with it at index 2, indices 0 and 1 are
      // checked. If it is not in the list, indexOf gives -1, the range clamps to empty and the
      // result is false.
      for (Activity below : activityList.subList(0, Math.max(0, activityList.indexOf(activity)))) {
          if (!below.isFinishing()) return true;
      }
      return false;
  }

  public void removeActivity(Activity activity){
      if (activityList!=null){
          activityList.remove(activity);
      }
  }
   public void finishAll(){
       if (activityList != null && activityList.size()>0) {
           // Activities that are already finishing are skipped so finish is not called twice; the
           // list itself is not cleared here.
           for (Activity activity : activityList) {
             if (!activity.isFinishing()){

                 activity.finish();
             }

           }
       }
   }


    public int getSize() {
        return activityList.size();
    }
}

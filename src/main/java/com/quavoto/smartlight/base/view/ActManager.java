/*
 * Keeps a static stack of activities and hands it out through a lazily created singleton.
 * addActivity pushes onto the stack; removeActivity and the finish methods take entries out of the
 * stack before calling finish on those not already finishing. The by-class and by-name variants
 * first collect matches into a separate list, so the stack is not modified while it is being
 * iterated. AppExit finishes all activities and then kills the process.
 */
package com.quavoto.smartlight.base.view;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class ActManager {

    static private ActManager instance;
    private Activity mActivity;
    private OnFinishAllActivity mOnFinishAllActivity;
    /**
     * Static, so every ActManager, including ones built through the public constructor, shares
     * this one stack; the last element is the most recently added activity.
     */
    private static Stack<Activity> activityStack;

    public ActManager(){
        initActivityStack();
    }

    private void initActivityStack(){
        // Creates the stack only when none exists, so constructing another manager keeps the
        // activities already tracked.
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
    }

    public static ActManager getAppManager(){
        if(instance == null){
            synchronized (ActManager.class){
                if(instance == null){
                    instance = new ActManager();
                }
            }
        }
        return instance;
    }


    public void addActivity(Activity activity) {
        mActivity = activity;
        activityStack.add(activity);
    }


    public void addFinishAllActivityListener(
            OnFinishAllActivity onFinishAllActivity) {
        mOnFinishAllActivity = onFinishAllActivity;
    }


    /**
     * 移除activity
     */
    public void removeActivity(Activity activity) {
        if (null != activity && null != activityStack) {
            activityStack.remove(activity);
        }

    }

    public Activity currentActivity(){
        // Stack throws NoSuchElementException here when no activity is tracked; finishActivity()
        // below has the same precondition.
        return activityStack.lastElement();
    }


    public void finishActivity(){
        finishActivity(activityStack.lastElement());
    }

    public void finishActivity(Activity activity) {
        if (null != activity) {
            // Stack.remove drops only the first equal entry, so an activity added twice stays
            // tracked once.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }

    }


    public void finishActivity(Class<?> myClass) {
        // Wrapping the class in an array selects the varargs overload instead of calling this
        // method again.
        finishActivity(new Class<?>[]{myClass});
    }

    public void finishActivity(Class<?>... activityClses) {
        if (activityClses == null || activityClses.length == 0){
            return;
        }
        List<Activity> finishList = new ArrayList<>();
        for (Activity activity : activityStack){
            for (Class<?> activityCls : activityClses){
                // This is an exact class match, so a subclass of a listed class is not finished.
                if (activity.getClass().equals(activityCls)){
                    finishList.add(activity);
                    break;
                }
            }
        }

        activityStack.removeAll(finishList);

        int size = finishList.size();
        for (int i = 0; i < size; i++){
            Activity activity = finishList.get(i);
            if (activity != null && !activity.isFinishing()){
                activity.finish();
            }
        }
    }


    /**
     * 结束所有的Activity
     */
    public void finishAllActivity() {
        while (!activityStack.empty()) {
            Activity activity = activityStack.pop();
            if (null != activity && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }


    public void finishAllActivityWithOut(String activityName){
        if (activityStack == null || activityStack.empty()){
            return;
        }

        List<Activity> activityList = new ArrayList<>();
        for (Activity activity : activityStack){
            if (activity != null && !activity.isFinishing()){
                // Matches by simple name, so every tracked instance named e.g. MainActivity is
                // kept; activities already finishing also stay in the stack.
                if (!activity.getClass().getSimpleName().equals(activityName)){
                    activityList.add(activity);
                }
            }
        }
        activityStack.removeAll(activityList);
        for (Activity activity : activityList){
            activity.finish();
        }
    }

    public List<Activity> getAllActivities() {
        if (activityStack != null && !activityStack.isEmpty()){
            // Returns a copy ordered from first added to last, so callers can change it without
            // touching the stack.
            return new ArrayList<>(activityStack);
        }
        return new ArrayList<Activity>();
    }

    public void AppExit() {
        try {
            finishAllActivity();
            int pid = android.os.Process.myPid();
            android.os.Process.killProcess(pid);

            System.exit(0);
        } catch (Exception ignored) {}
    }


    /**
     * 结束所有的activity接口
     *
     */
    public interface OnFinishAllActivity {


        void onFinishAllActivity(Activity activity);
    }
}

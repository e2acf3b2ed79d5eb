/*
 * Around advice runs each method annotated with DataCollector first and only then reports it. It
 * builds the key page + matchRule + method, looks it up in NCMediator's data map, and when it
 * finds a data code and the target is an Activity or support Fragment, it sends an NCMessage
 * through NCMediator.onEvent. The intercepted method's return value is always passed back
 * unchanged.
 */
package com.garrilia.datacollection.aop;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.garrilia.baselib.util.XLog;
import com.garrilia.datacollection.NCMediator;
import com.garrilia.datacollection.NCMessage;
import com.garrilia.datacollection.NCType;
import com.garrilia.datacollection.aop.annotation.DataCollector;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * 声明Aspect
 */
@Aspect
public class NigraAspect {

    /**
     * Matches the execution of any method carrying DataCollector and binds that annotation to dc.
     */
    private static final String POINTCUT_CONTROLLER = "execution(* *.*(..)) && @annotation(dc)";

	/**
	 * Fetched from NCMediator.shareInstance on first use and then reused.
	 */
	private NCMediator ncMediator;

    /**
     * 拦截所有带DataCollector注解的方法
     */
    @Pointcut(POINTCUT_CONTROLLER)
    public void pointcutController(DataCollector dc) {}
	
	/**
	 * 定义拦截行为
	 * @param joinPoint 切点
	 * @return 方法本身
	 * @throws Throwable 异常信息
	 */
	@Around("pointcutController(dc)")
	public Object recordMediator(ProceedingJoinPoint joinPoint, DataCollector dc) throws Throwable {
		// The intercepted method runs before any tracking; if it throws, the exception propagates
		// and no event is sent.
		Object result = joinPoint.proceed();
		
		//获取切点方法的签名
		MethodSignature signature = (MethodSignature) joinPoint.getSignature();
		//方法名
		String methodName = signature.getName();
        String pageName = "";
		// Both the page and method attributes must be non-empty; the method name then comes from
		// the annotation, not from the signature.
		if (TextUtils.isEmpty(dc.method()) || TextUtils.isEmpty(dc.page())) {
			return result;
		} else {
            pageName = dc.page();
            methodName = dc.method();

            XLog.d(NCMediator.TAG, "切入点：page:" + pageName + " method:" + methodName);

            if (ncMediator == null) {
                ncMediator = NCMediator.shareInstance();
            }

            if (ncMediator.getDataMap() == null) {
                XLog.d(NCMediator.TAG, "DataMap is null");
                return result;
            }

            // Example: page "Home", rule "@" and method "login" give the key "Home@login".
            if (ncMediator.getDataMap().containsKey(pageName + ncMediator.getMatchRule() + methodName)) {
                String dataCode = ncMediator.getDataMap().get(pageName + ncMediator.getMatchRule() + methodName);
                String mapPageName = pageName + " 中的 " + methodName + "方法， 对应点： " + dataCode;

                // Only an Activity, or a support Fragment's activity, can supply the context; any
                // other target ends tracking here.
                Context context = getContext(joinPoint.getThis());
                if (context == null) {
                    XLog.d(NCMediator.TAG, "数据点：" + dataCode + "对应的类不是Activity或者ViewModel");
                    return result;
                }

                if (dataCode != null) {
                    // A separator after the first character marks a suffix: "1001@page" sends code
                    // "1001" as Page, "1001@click" sends it as Operation, and "1001" or "@x" is
                    // sent whole as Operation.
                    if (dataCode.indexOf(ncMediator.getMatchRule()) > 0) {
                        String msgCode = dataCode.split(ncMediator.getMatchRule())[0];
                        if (NCMediator.PAGE.equals(dataCode.split(ncMediator.getMatchRule())[1])) {
                            // The description comes from the description map, or "" when the code
                            // has no entry.
                            NCMessage msg = new NCMessage(pageName, msgCode, NCType.Page, getDescByCode(msgCode) != null ? getDescByCode(msgCode) : "");
                            NCMediator.onEvent(context, msg);
                        } else {
                            NCMessage msg = new NCMessage(pageName, msgCode, NCType.Operation, getDescByCode(msgCode) != null ? getDescByCode(msgCode) : "");
                            NCMediator.onEvent(context, msg);
                        }
                        XLog.d(NCMediator.TAG, mapPageName + " ," + "描叙： " + getDescByCode(msgCode));
                    } else {

                        NCMessage msg = new NCMessage(pageName, dataCode, NCType.Operation, getDescByCode(dataCode) != null ? getDescByCode(dataCode) : "");
                        NCMediator.onEvent(context, msg);
                        XLog.d(NCMediator.TAG, mapPageName + " ," + "描叙： " + getDescByCode(dataCode));
                    }
                } else {
                    XLog.d(NCMediator.TAG, pageName + "的" + methodName + "方法出现解析异常 , 请确认NCMediator的配置是否符合规则 ");
                }
            } else {
                XLog.d(NCMediator.TAG, pageName + ncMediator.getMatchRule() + methodName + "not contained");
            }
		}
		return result;

	}
	
	/**
	 * Looks up the description for a data code in NCMediator's description map.
	 */
	private String getDescByCode(String code) {
		return ncMediator.getDescMap().get(code);
	}
	
	private Context getContext(Object obj) {
		// A support Fragment yields its activity, which may be null, and in that case the caller
		// skips the event.
		if (obj instanceof Activity) {
			return (Activity) obj;
		} else if (obj instanceof Fragment) {
			Fragment frag = (Fragment) obj;
			return frag.getActivity();
		} 
		
		return null;
	}
}

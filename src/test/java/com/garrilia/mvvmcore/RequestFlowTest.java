/*
 * Runs requests through XWinUnit.Panel and checks which viewport callback each answer reaches.
 * EchoModel's mediator method gets its map values by the order in its Convention args, and doPacks
 * keeps the response text for Port to record. ask() registers a port, fires the request, then
 * waits until the port has heard something. Further tests call a real login service with proxy
 * ports swapped, cancel a slow request, and check that owners of one model type share one model
 * until the last owner abandons it.
 */
package com.garrilia.mvvmcore;

import android.app.Activity;

import com.beldatix.android.base.Idle;
import com.beldatix.android.base.base.BaseProgressDialog;
import com.beldatix.android.base.base.BaseViewModel;
import com.beldatix.android.base.business.Repair.RepairAc;
import com.beldatix.android.base.business.Repair.RepairModel;
import com.beldatix.android.base.business.login.LoginModel;
import com.beldatix.android.base.business.login.LoginService;
import com.garrilia.baselib.security.MD5;
import com.beldatix.android.base.business.growerHome.MyNeedOrderAc;
import com.garrilia.mvvmcommon.app.XDialog;
import com.garrilia.mvvmcore.annotation.Convention;
import com.garrilia.mvvmcore.service.ServiceMediator;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Panel.request: the namespace's method gets the values by position, the model packs the answer,
 * and each port hears of it by the code's rule.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestFlowTest {
    /**
     * The backend is shared by every test in the class, including the HTTP login test.
     */
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    public static class EchoModel extends XModel<EchoModel> {
        String packed;

        @Override
        public ServiceMediator getServiceMediator() {
            return new ServiceMediator() {
                // The args order maps params keys onto parameters by position, so "Name", "Count"
                // and "Rate" feed name, count and rate; the response code is taken straight from
                // count.
                @Convention(namespace = "echo", args = {"Name", "Count", "Rate"})
                private XResponse echo(String name, int count, double rate) {
                    XResponse<String> response = new XResponse<>();
                    response.setCode(count);
                    response.setDescription(name);
                    response.setResponse(name + count + rate);
                    return response;
                }

                // The method sleeps 2000 ms, far past its term of 100, and the first test expects
                // code 90003 for it.
                @Convention(namespace = "slow", term = 100)
                private XResponse slow() throws InterruptedException {
                    Thread.sleep(2000);
                    return new XResponse();
                }
            };
        }

        @Override
        public boolean doPacks(XResponse response, String namespace) {
            // The text is stored before delegating, so that Port.jetData can read data.packed.
            packed = (String) response.getResponse();
            return super.doPacks(response, namespace);
        }
    }

    private static class Owner implements XWinUnit<EchoModel> {
        @Override
        public void initViewport(HashMap<String, ?> status, EchoModel dataModel) {
        }

        @Override
        public void jetData(EchoModel data, String operate) {
        }

        @Override
        public void handleAbnormal(String operate, int code, String desc) {
        }
    }

    private static class Port implements XViewport<EchoModel> {
        /**
         * This is a concurrent list because the test thread reads it while callbacks append to it.
         */
        final List<String> heard = new CopyOnWriteArrayList<>();

        @Override
        public void jetData(EchoModel data, String operate) {
            heard.add("data " + operate + " " + data.packed);
        }

        @Override
        public void handleAbnormal(String operate, int code, String desc) {
            heard.add("abnormal " + operate + " " + code + " " + desc);
        }
    }

    private static HashMap<String, Object> params(Object name, Object count, Object rate) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("Name", name);
        params.put("Count", count);
        params.put("Rate", rate);
        return params;
    }

    private static List<String> ask(HashMap<String, Object> params, String namespace) {
        EchoModel model = new EchoModel();
        Port port = new Port();
        model.registPort(port);
        XWinUnit.Panel.request(model, params, namespace);
        // The wait ends on the first callback, so each call to ask records exactly one answer.
        Idle.until(() -> !port.heard.isEmpty());
        return port.heard;
    }

    @Test
    public void successAndLogicErrorReachJetDataOthersHandleAbnormal() {
        assertEquals("[data echo ok02.5]", ask(params("ok", 0, 2.5), "echo").toString());
        // The strings "110" and "1" are converted to int 110 and double 1.0, giving "wrong" + 110
        // + 1.0 = "wrong1101.0". Code 110 still reaches jetData, as code 0 does.
        assertEquals("[data echo wrong1101.0]", ask(params("wrong", "110", "1"), "echo").toString());
        // With count 90004 the response carries that code and the name as its description, so the
        // answer goes to handleAbnormal.
        assertEquals("[abnormal echo 90004 down]", ask(params("down", 90004, null), "echo").toString());
        // No method is declared under "missing", so the request fails with 90001.
        assertEquals("[abnormal missing 90001 请求失败]", ask(null, "missing").toString());
        assertEquals("[abnormal slow 90003 请求超时]", ask(null, "slow").toString());
    }

    @Test
    public void aRealServiceAnswersOverHttpWithTheCodesTheScreensRead() {
        LoginModel model = new LoginModel();
        List<String> heard = new CopyOnWriteArrayList<>();
        model.registPort(new XViewport<LoginModel>() {
            @Override
            public void jetData(LoginModel data, String operate) {
                heard.add(data.rspCode + " " + (data.loginSuccessEntity != null));
            }

            @Override
            public void handleAbnormal(String operate, int code, String desc) {
                heard.add(code + " " + desc);
            }
        });
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", "13800000006");
        // the right password, a wrong one, and no way to the server
        for (String pwd : new String[]{MD5.encrypt32("123456"), MD5.encrypt32("654321"), null}) {
            params.put("pwd", pwd);
            String port = System.getProperty("http.proxyPort");
            // Proxy port 1 cuts the route to the server, and the expected result for that round is
            // 90004.
            if (pwd == null) System.setProperty("http.proxyPort", "1");
            try {
                // The size is taken before each request, so each round waits for its own answer
                // and not an earlier one.
                int before = heard.size();
                XWinUnit.Panel.request(model, params, LoginService.SVC_LOGIN_WITH_PWD);
                Idle.until(() -> heard.size() > before);
            } finally {
                System.setProperty("http.proxyPort", port);
            }
        }
        assertEquals("[0 true, 110 false, 90004 网络异常]", heard.toString());
    }

    @Test
    public void aCancelledRequestReachesNoPort() throws InterruptedException {
        EchoModel model = new EchoModel();
        Port port = new Port();
        model.registPort(port);
        XWinUnit.Panel.request(model, null, "slow");
        // Passing null cancels the model's pending request. The 300 ms sleep is longer than the
        // slow method's term of 100, so a timeout report would have arrived by then if the cancel
        // had not stopped it.
        XWinUnit.Panel.cancelRequest(model, null);
        Thread.sleep(300);
        Idle.forMillis(50);
        assertTrue(port.heard.isEmpty());
    }

    @Test
    public void ownersGetTheModelOfTheirTypeSharedUntilTheLastLetsGo() {
        assertEquals(RepairModel.class, XBoard.modelClass(RepairAc.class));
        // MyNeedOrderAc is expected to fall back to BaseViewModel.
        assertEquals(BaseViewModel.class, XBoard.modelClass(MyNeedOrderAc.class));

        Owner first = new Owner();
        Owner second = new Owner();
        XModel model = XWinUnit.Panel.fetch(first);
        // Both owners have the same type, so the second fetch returns the first owner's model.
        assertSame(model, XWinUnit.Panel.fetch(second));
        XWinUnit.Panel.abandon(first);
        assertSame(model, XWinUnit.Panel.fetch(second));
        XWinUnit.Panel.abandon(second);
        // Once both owners have abandoned it, the shared model is dropped and the next fetch
        // builds a fresh one.
        assertNotSame(model, XWinUnit.Panel.fetch(first));
        XWinUnit.Panel.abandon(first);

        // a progress dialog lets its model go when it is dismissed
        XDialog progress = new BaseProgressDialog.Builder(Robolectric.buildActivity(Activity.class).setup().get()).create();
        progress.show();
        progress.dismiss();
        // The mOwners map is read by reflection to show that dismissing the dialog removed it as
        // an owner.
        assertFalse(((Map<?, ?>) ReflectionHelpers.getField(XWinUnit.Panel, "mOwners")).containsKey(progress));
    }
}

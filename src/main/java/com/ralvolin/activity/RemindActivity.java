/*
 * Lists reminder sentences in a RecyclerView, choosing the queries by the REMIND_TYPE value saved
 * in preferences. For "GridsMain", a background thread asks the dog-owner service for unaudited
 * owners under the saved organisation. It also runs two SQL queries for audited owners' active
 * dogs that were either never immunised or last immunised more than twelve months ago. For
 * "DogOwnerGrids", it asks the dog service for the saved owner's dogs that need a booster. Each
 * result row becomes one line of text, and the lines replace the adapter data on the UI thread;
 * the title follows the same type.
 */
package com.ralvolin.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caucho.hessian.client.HessianClient;
import com.jy.dog.bo.DogOwner;
import com.jy.dog.service.IDogOwnerService;
import com.jy.dog.service.IDogService;
import com.ralvolin.adapter.RemindListAdapter;
import com.obnetix.android.R;
import com.obnetix.android.app.AppManager;
import com.obnetix.android.base.BaseActivity;
import com.obnetix.android.networklib.netstate.NetWorkUtil;
import com.obnetix.android.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemindActivity extends BaseActivity {

    @BindView(R.id.btn_back_icon)
    ImageView btnBackIcon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_add_icon)
    ImageView btnAddIcon;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Only "GridsMain" and "DogOwnerGrids" select a query; any other value, including an empty
     * one, starts the thread without loading anything.
     */
    String remindType;
    /**
     * Owner number from preferences, used only by the DogOwnerGrids query.
     */
    String ownerNo;
    /**
     * Assigned in onCreate after initDate starts its thread; this is in time because the thread
     * posts its results to the UI thread, which runs them only after onCreate returns.
     */
    RemindListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind);
        ButterKnife.bind(this);
        initView();
        ownerNo = SharedPreferencesUtils.get(getApplicationContext(), "OWNER_NO", "").toString();
        remindType = SharedPreferencesUtils.get(getApplicationContext(), "REMIND_TYPE", "").toString();
        // 查询线程会读取 ownerNo 与 remindType，须在其赋值之后启动
        initDate();
        // Any type other than "GridsMain" gets the to-do title, including "DogOwnerGrids" and an
        // empty value.
        if (remindType.equals("GridsMain")) {
            title.setText("提醒");
        } else {
            title.setText("待办");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RemindListAdapter(R.layout.item_remind_list);
        adapter.openLoadAnimation();
        // 从右侧滑入的加载动画
        adapter.openLoadAnimation(5);
        recyclerView.setAdapter(adapter);

        btnBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // INVISIBLE rather than GONE keeps the icon's space in the header while hiding it.
        btnAddIcon.setVisibility(View.INVISIBLE);
    }

    private void initView() {

    }

    private void initDate() {
        // Each branch that gets its service dismisses this dialog once its service calls return.
        showLoadDialog("正在查询数据....");
        if (NetWorkUtil.isNetworkAvailable(this)) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        // ORG_CODE is written by the user sign-in. The raw value goes into the
                        // service's condition list, and only the escaped copy is spliced into the
                        // SQL text.
                        String orgCode = (String) SharedPreferencesUtils.get(RemindActivity.this, "ORG_CODE", "");
                        // 拼入 SQL 前转义单引号
                        String sqlOrgCode = orgCode == null ? null : orgCode.replace("'", "''");
                        if (remindType.equals("GridsMain")) {
                            //获取服务
                            IDogOwnerService service = (IDogOwnerService) HessianClient.getService(getString(R.string.SERVICE_URL), IDogOwnerService.class, 300000L);
                            if (service != null) {
                                // Keys and values are paired by index, and each key carries its
                                // own operator, so the two lists are always added to together.
                                List<String> conditionKeyA = new ArrayList<>();
                                List<Object> conditionValueA = new ArrayList<>();
                                conditionKeyA.add("isAudit=");
                                conditionValueA.add("N");
                                conditionKeyA.add("orgCode like");
                                // The trailing % makes this a prefix match, so any organisation
                                // code starting with the saved one is included.
                                conditionValueA.add(orgCode + "%");
                                //查询本机构下所有未审核的狗主人
                                List<DogOwner> dogOwnerList = service.find(
                                        conditionKeyA.toArray(new String[conditionKeyA.size()]),
                                        conditionValueA.toArray(new Object[conditionValueA.size()]), "id");

                                //查询已审核狗主人下哪些狗从未进行免疫
                                String neverImmuneSql = "select t.owner_no,t.name as owner_name,t.org_code,(select c.name from sys_org c where c.code = t.org_code) as org_name,t.telephone,a.dog_no,a.name,a.looks,a.nickname";
                                // Rows are audited owners' dogs with state 1 whose dog number
                                // never appears in dog_immune; org_name comes from a correlated
                                // lookup in sys_org.
                                neverImmuneSql += " from dog_owner t inner join dog a on a.owner_no = t.owner_no";
                                neverImmuneSql += " where t.is_audit = 'Y'";
                                // With orgCode 3301 this appends and t.org_code like '3301%',
                                // matching that code and every code that starts with it.
                                neverImmuneSql += " and t.org_code like '" + sqlOrgCode + "%'";
                                neverImmuneSql += " and a.dog_no not in (select b.dog_no from dog_immune b) and a.state = '1'";
                                List<HashMap<String,Object>> neverImmuneDogList = service.findBySql(neverImmuneSql);

                                //查询距上次免疫已超过一年的狗
                                String onTimeSql = "select t.owner_no,t.name as owner_name,t.org_code,(select c.name from sys_org c where c.code = t.org_code) as org_name,t.telephone,a.dog_no,a.name,a.looks,a.nickname,c.last_immune_time";
                                onTimeSql += " from dog_owner t inner join dog a on a.owner_no = t.owner_no";
                                // The derived table keeps each owner and dog pair whose latest
                                // immune_time plus twelve months is already before sysdate, and
                                // exposes that time as last_immune_time; a dog last immunised
                                // thirteen months ago qualifies, and one immunised eleven months
                                // ago does not.
                                onTimeSql += "  inner join (select t.owner_no,t.dog_no,max(t.immune_time) as last_immune_time from Dog_Immune t group by t.owner_no,t.dog_no having sysdate > add_months(max(t.immune_time),12)) c on a.dog_no = c.dog_no";
                                onTimeSql += " where t.is_audit = 'Y'";
                                onTimeSql += " and t.org_code like '" + sqlOrgCode + "%'";
                                onTimeSql += " and a.state = '1'";
                                List<HashMap<String,Object>> timeOutImmuneDogList = service.findBySql(onTimeSql);

                                // Dismissed once all three queries have returned, before the rows
                                // are formatted.
                                loadDialog.dismiss();
                                // Lines are added in a fixed order: unaudited owners first, then
                                // dogs overdue by more than a year, then dogs never immunised,
                                // even though the never-immunised query ran first.
                                final List<String> strFList = new ArrayList<>();
                                if (dogOwnerList != null) {
                                    for (DogOwner d : dogOwnerList) {
                                        strFList.add("(编号为：" + d.getOwnerNo() + "；机构为：" + d.getOrgName() + "；姓名为：" + d.getName() + "；手机号为："+ d.getTelephone() + ")的新宠物主需要您去审核!");
                                    }
                                }
                                if (timeOutImmuneDogList != null) {
                                    for (HashMap<String,Object> d : timeOutImmuneDogList) {
                                        // Rows are read with upper-case keys matching the SQL
                                        // column names and aliases; an absent key is joined into
                                        // the sentence as the text null.
                                        strFList.add("(编号为：" + d.get("OWNER_NO") + "；机构为：" + d.get("ORG_NAME") + "；姓名为：" + d.get("OWNER_NAME") + "；手机号为："+ d.get("TELEPHONE") + ")的宠物主下[编号为："+d.get("DOG_NO")+"]的"+d.get("NAME")+"距离上次免疫时间已大于一年，" +
                                                "需要您去再次对其免疫!上次免疫时间为："+ d.get("LAST_IMMUNE_TIME"));
                                    }
                                }
                                if (neverImmuneDogList != null) {
                                    for (HashMap<String,Object> d : neverImmuneDogList) {
                                        strFList.add("(编号为：" + d.get("OWNER_NO") + "；机构为：" + d.get("ORG_NAME") + "；姓名为：" + d.get("OWNER_NAME") + "；手机号为："+ d.get("TELEPHONE") + ")的宠物主下[编号为："+d.get("DOG_NO")+"]的"+d.get("NAME")+"还没有免疫过，" +
                                                "需要您去对其免疫!");
                                    }
                                }
                                // Posted through AppManager's current activity; setNewData
                                // replaces the whole list, so three empty results leave the screen
                                // empty.
                                AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.setNewData(strFList);
                                    }
                                });
                            } else {
                                showError(getString(R.string.system_error));
                            }
                        }
                        // Checked separately from the branch above; the two types are different
                        // strings, so at most one branch runs.
                        if (remindType.equals("DogOwnerGrids")) {
                            //获取服务
                            IDogService service = (IDogService) HessianClient.getService(getString(R.string.SERVICE_URL), IDogService.class, 300000L);
                            if (service != null) {
                                List<Map<String, Object>> list = service.findRemind(ownerNo);
                                loadDialog.dismiss();
                                // A null list leaves the adapter as it was, while an empty list
                                // still posts and shows an empty list.
                                if (list != null) {
                                    final List<String> strFList = new ArrayList<>();
                                    for (int i = 0; i < list.size(); i++) {
                                        final Map<String, Object> map = list.get(i);
                                        // NAME, AGE, LOOKS and NICKNAME each print 空 when the
                                        // value is null or an empty string; a row with DOG_NO 7,
                                        // an empty NAME and the rest set starts 犬/猫编号为:7；犬/猫种为:空；.
                                        String strF = "犬/猫编号为:" + map.get("DOG_NO") + "；犬/猫种为:" + ((map.get("NAME") == null || map.get("NAME").equals("")) ? "空；" : map.get("NAME").toString() + "；") +
                                                "犬/猫龄为:" + ((map.get("AGE") == null || map.get("AGE").equals("")) ? "空；" : map.get("AGE").toString() + "；") +
                                                "犬/猫毛色为:" + ((map.get("LOOKS") == null || map.get("LOOKS").equals("")) ? "空；" : map.get("LOOKS").toString() + "；") +
                                                "犬/猫昵称为:" + ((map.get("NICKNAME") == null || map.get("NICKNAME").equals("")) ? "空" : map.get("NICKNAME").toString()) + " 的犬/猫需要您去补免!";
                                        strFList.add(strF);
                                    }
                                    AppManager.getAppManager().currentActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            adapter.setNewData(strFList);
                                        }
                                    });

                                }
                            } else {
                                showError(getString(R.string.system_error));
                            }
                        }
                    } catch (Exception e) {

                        // Any exception from a service lookup or query in either branch ends the
                        // thread here, and its message is shown.
                        showError(e.getMessage());
                    }
                }
            }.start();
        } else {
            // When offline, no thread is started and the list stays empty.
            showError(RemindActivity.this.getString(R.string.network_error));
        }
    }

}

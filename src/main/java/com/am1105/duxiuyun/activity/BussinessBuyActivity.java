/*
 * Business purchase form. onCreate builds the form, puts emoji and symbol filters on every input
 * and fetches any earlier application, and the 1079 reply prefills the fields and the member-type
 * choice. The three ShadowLayout buttons keep one member type selected and mirror it into
 * selectedMemberType. Saving checks member type, card count, name and phone, then posts a map
 * under code 1080 in which optional fields appear only when non-empty.
 */
package com.am1105.duxiuyun.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.j_2;

import com.am1105.duxiuyun.R;
import com.am1105.duxiuyun.bean.BussniessBuyBean;
import com.lihang.ShadowLayout;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.api.ApiClient;
import app.api.UserApi;
import callback.ResponseCallback;
import util.JsonUtils;
import app.util.ApiPaths;

import zuo.biao.library.observer.UserInfoBean;

public class BussinessBuyActivity extends CommonBackTitleActivity implements View.OnClickListener, ResponseCallback {

    /**
     * After any choice exactly one of these three is selected, matching selectedMemberType 1, 2 or
     * 3.
     */
    public ShadowLayout memberTypeButton1;
    public ShadowLayout memberTypeButton2;
    public ShadowLayout memberTypeButton3;
    public EditText cardCountInput;
    public EditText nameInput;
    public EditText phoneInput;
    public EditText addressInput;
    public EditText companyNameInput;
    public EditText taxNumberInput;
    public EditText companyAddressInput;
    public EditText companyPhoneInput;
    public EditText bankNameInput;
    public EditText bankAccountInput;
    public EditText remarkInput;

    @Override
    public void onResponse(int requestCode, String resultJson, Boolean success) {
        // Runs for every reply code, success or not.
        c0();
        if (requestCode == 1079) { // 获取原有申请的资源
            // A failed fetch leaves the form empty and shows no message.
            if (!success) {
                return;
            }
            BussniessBuyBean data = JsonUtils.parseObject(resultJson, BussniessBuyBean.class);
            if(data.getData() == null) {
                return;
            }
            BussniessBuyBean.BussniessItem item = data.getData();
            nameInput.setText(item.getName());
            phoneInput.setText(item.getPhone());
            // String concatenation turns the number into text for the input.
            cardCountInput.setText("" + item.getBuyNumber());
            // A null or unknown member type leaves the buttons and selectedMemberType as they
            // were, so the user must still pick one before saving.
            if(item.getMemberType() != null) {
                Integer memberType = item.getMemberType();
                if (memberType == 1) {
                    memberTypeButton1.setSelected(true);
                    memberTypeButton2.setSelected(false);
                    memberTypeButton3.setSelected(false);
                    selectedMemberType = 1;
                } else if (memberType == 2) {
                    memberTypeButton1.setSelected(false);
                    memberTypeButton2.setSelected(true);
                    memberTypeButton3.setSelected(false);
                    selectedMemberType = 2;
                } else if (memberType == 3) {
                    memberTypeButton1.setSelected(false);
                    memberTypeButton2.setSelected(false);
                    memberTypeButton3.setSelected(true);
                    selectedMemberType = 3;
                }
            }
            addressInput.setText(item.getAddress());
            companyNameInput.setText(item.getCompanyName());
            taxNumberInput.setText(item.getTaxNumber());
            companyAddressInput.setText(item.getCompanyAddress());
            companyPhoneInput.setText(item.getCompanyTelphone());
            bankNameInput.setText(item.getBankName());
            bankAccountInput.setText(item.getBankAccount());
            remarkInput.setText(item.getRemark());
        } else if (requestCode == 1080) {
            if(success) {
                r0("提交成功");
            } else {
                // On failure the raw reply text is shown.
                r0(resultJson);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                // Only the save button is guarded; the type buttons respond to every tap.
                if (j_2.m()) { //快速点击
                    return;
                }
                // -1 means no member type has been picked, either by tap or by the prefill.
                if (selectedMemberType == -1) {
                    r0("请将必填信息补充完整");
                    return;
                }
                String cardCount = cardCountInput.getText().toString();
                String name = nameInput.getText().toString();
                String phone = phoneInput.getText().toString();
                // Only these three texts plus the member type are required. Whitespace counts as
                // filled, because TextUtils.isEmpty checks only for null or zero length.
                if (TextUtils.isEmpty(cardCount) || TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
                    r0("请将必填信息补充完整");
                    return;
                }

                p0("提交中...");
                int memberType = selectedMemberType;
                // The fields are read again for the request and hold the same text that passed the
                // checks above.
                String buyNumber = cardCountInput.getText().toString();
                String name1 = nameInput.getText().toString();
                String phone1 = phoneInput.getText().toString();
                String address = addressInput.getText().toString();
                String companyName = companyNameInput.getText().toString();
                String taxNumber = taxNumberInput.getText().toString();
                String companyAddress = companyAddressInput.getText().toString();
                String companyTelphone = companyPhoneInput.getText().toString();
                String bankName = bankNameInput.getText().toString();
                String bankAccount = bankAccountInput.getText().toString();
                String remark = remarkInput.getText().toString();

                HashMap<String, Object> map = new HashMap<>();
                map.put("memberType", memberType);
                // buyNumber is sent as the raw text, not parsed to a number.
                map.put("buyNumber", buyNumber);
                map.put("name", name1);
                map.put("phone", phone1);
                // Optional fields are left out of the map when empty rather than sent as empty
                // strings, so the request carries only what the user filled in.
                if (!TextUtils.isEmpty(address)) {
                    map.put("address", address);
                }
                if (!TextUtils.isEmpty(companyName)) {
                    map.put("companyName", companyName);
                }
                if (!TextUtils.isEmpty(taxNumber)) {
                    map.put("taxNumber", taxNumber);
                }

                if (!TextUtils.isEmpty(companyAddress)) {
                    map.put("companyAddress", companyAddress);
                }

                if (!TextUtils.isEmpty(companyTelphone)) {
                    map.put("companyTelphone", companyTelphone);
                }

                if (!TextUtils.isEmpty(bankName)) {
                    map.put("bankName", bankName);
                }

                if (!TextUtils.isEmpty(bankAccount)) {
                    map.put("bankAccount", bankAccount);
                }

                if (!TextUtils.isEmpty(remark)) {
                    map.put("remark", remark);
                }
                // 1080 is the code that onResponse's submit branch checks.
                ApiClient.sendRequestWithFlag(map, ApiPaths.myAgentIntention, true, 1080, this);
                break;
            case R.id.btn1:
                selectMemberType(memberTypeButton1);
                break;
            case R.id.btn2:
                selectMemberType(memberTypeButton2);
                break;
            case R.id.btn3:
                selectMemberType(memberTypeButton3);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m0(this);

        k0();

        setContentView(R.layout.activity_bussiness_buy);
        super.initTitleBar();

        memberTypeButton1 = (ShadowLayout) d0(R.id.btn1, this);
        memberTypeButton2 = (ShadowLayout) d0(R.id.btn2, this);
        memberTypeButton3 = (ShadowLayout) d0(R.id.btn3, this);
        d0(R.id.save, this);
        cardCountInput = (EditText) findViewById(R.id.cardCount);
        nameInput = (EditText) findViewById(R.id.name);
        phoneInput = (EditText) findViewById(R.id.phone);
        addressInput = (EditText) findViewById(R.id.adress);
        companyNameInput = (EditText) findViewById(R.id.company);
        taxNumberInput = (EditText) findViewById(R.id.nashui);
        companyAddressInput = (EditText) findViewById(R.id.companyAddress);
        companyPhoneInput = (EditText) findViewById(R.id.companyPhone);
        bankNameInput = (EditText) findViewById(R.id.companyCardName);
        bankAccountInput = (EditText) findViewById(R.id.zhanghao);
        remarkInput = (EditText) findViewById(R.id.other);

        // setFilters replaces any filters the view already had, such as a maxLength set in the
        // layout. All eleven inputs share this one array, so both filters run in order on every
        // edit.
        cardCountInput.setFilters(emojiFilters);
        nameInput.setFilters(emojiFilters);
        phoneInput.setFilters(emojiFilters);
        addressInput.setFilters(emojiFilters);
        companyNameInput.setFilters(emojiFilters);
        taxNumberInput.setFilters(emojiFilters);
        companyAddressInput.setFilters(emojiFilters);
        companyPhoneInput.setFilters(emojiFilters);
        bankNameInput.setFilters(emojiFilters);
        bankAccountInput.setFilters(emojiFilters);
        remarkInput.setFilters(emojiFilters);


        // Issued last, after every input exists, since the reply writes into them.
        p0("");
        UserApi.getAgentIntention(this);
    }

    /**
     * Keeps the three buttons mutually exclusive and mirrors the choice into selectedMemberType. A
     * view that is none of the three changes nothing.
     */
    public void selectMemberType(ShadowLayout button) {
        if (button == memberTypeButton1) {
            memberTypeButton1.setSelected(true);
            memberTypeButton2.setSelected(false);
            memberTypeButton3.setSelected(false);
            selectedMemberType = 1;
        } else if (button == memberTypeButton2) {
            memberTypeButton1.setSelected(false);
            memberTypeButton2.setSelected(true);
            memberTypeButton3.setSelected(false);
            selectedMemberType = 2;
        } else if (button == memberTypeButton3) {
            memberTypeButton1.setSelected(false);
            memberTypeButton2.setSelected(false);
            memberTypeButton3.setSelected(true);
            selectedMemberType = 3;
        }
    }

    /**
     * Stays -1 until a type is chosen, and save refuses to submit while it is -1.
     */
    public int selectedMemberType = -1;

    @Override
    public void b0(UserInfoBean currentTopic) {

    }

    @Override
    public String getTitleText() {
        return "商务采购";
    }

    @Override
    public void a0() {

    }

    public static final int defaultValue = 0;

    // emoji表情过滤器
    public InputFilter[] emojiFilters = {            //自定义输入过滤器
            new InputFilter() {            //通过匿名内部类来实现自定义输入过滤器
                // Matches surrogate pairs from two high-surrogate blocks, plus single characters
                // in one range of the Basic Multilingual Plane.
                public Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

                @Override
                public CharSequence filter(CharSequence source, int start, int end,
                                           Spanned dest, int dstart, int dend) {
                    // The match runs over all of source rather than only start to end, and
                    // returning an empty string drops the whole inserted text. Example: pasting
                    // "ab" followed by an emoji such as U+1F600 inserts nothing, not even "ab".
                    Matcher emojiMatcher = emoji.matcher(source);    //source表示输入的文本内容

                    if (emojiMatcher.find()) {    //如果匹配到表情符号，则提示不支持输入表情，并返回空
                        // A toast appears on every rejected insertion, including each single
                        // character typed.
                        Toast.makeText(b,
                                "不支持输入表情", Toast.LENGTH_SHORT).show();
                        return "";
                    }

                    return null;    //如果没有匹配到表情符号，则返回null
                }
            },

            new InputFilter() {            //通过匿名内部类来实现自定义输入过滤器
                @Override
                public CharSequence filter(CharSequence source, int start, int end,
                                           Spanned dest, int dstart, int dend) {
                    /*其他特殊符号*/
                    for (int i = start; i < end; i++) {
                        int type = Character.getType(source.charAt(i));
                        if (type == Character.SURROGATE
                                || type == Character.OTHER_SYMBOL) {
                            Toast.makeText(b,
                                    "不支持输入表情", Toast.LENGTH_SHORT).show();
                            return "";
                        }
                    }
                    return null;    //如果没有d进行任何规则匹配，则返回null
                }
            }
    };
}

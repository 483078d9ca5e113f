package com.torvoza.New.utils;

import android.os.Environment;

/**
 * Shared keys, sizes and scale command strings. Every field is public and non-final, so assigning
 * one anywhere changes the value for every reader in the process.
 */
public class BSConstant {

    public static String IMAGE_PATH = "imagepath";
    public static String TEMPLATE_NAME = "TEMPLATE_NAME";
    public static String DOWNLOAD_NAME = "DOWNLOAD_NAME";
    public static String X_MULTIPLICATION = "x_multiplication";
    public static String Y_MULTIPLICATION = "y_multiplication";
    public static int DOWNLOADDATADELATY = 100;
    public static int PIXELtoMILLIMETER = 8;
    //微型打印机一排字节数
    public static int BX_SIZE = 12;
    public static int AX_SIZE = 8;
    public static int CX_SIZE = 16;
    public static int DX_SIZE = 24;
    public static int EX_SIZE = 32;
    public static int FX_SIZE = 24;
    public static int GX_SIZE = 24;
    public static int HX_SIZE = 24;
    public static int DY_SIZE = 32;
    public static int FY_SIZE = 24;
    public static int CY_SIZE = 24;
    public static int BY_SIZE = 20;
    public static int AY_SIZE = 12;
    public static int EY_SIZE = 48;
    public static int GY_SIZE = 24;
    public static int HY_SIZE = 24;
    //对应纸张尺寸(单位:毫米)
    public static int A4Width = 210;
    public static int A4Hight = 297;
    public static int A5Width = 148;
    public static int A5Hight = 210;
    public static int DefaultWidth = 200;
    public static int DefaultHight = 300;

    public static int LINE_DEFAULT_HEIGHTSIZE = 8;
    public static int LINE_DEFAULT_WIDTHSIZE = 20;
    public static int RECTANGLE_DEFAULT_HEIGHTSIZE = 20;
    public static int RECTANGLE_DEFAULT_WIDTHSIZE = 20;
    //二维码
    public static int QRCODE_DEFAULT_HEIGHTSIZE = 3;
    public static int QRCODE_DEFAULT_WIDTHSIZE = 3;
    //条形码
    public static int BANCODE_DEFAULT_HEIGHTSIZE = 5;
    public static int BANCODE_DEFAULT_WIDTHSIZE = 10;
    public static String BANCODE_DEFAULT_CONTENT = "123456";

    //默认的蓝牙名称
    public static String DEFAULT_BLUETOOTH_NAME_1 = "HC-05";
    public static String DEFAULT_BLUETOOTH_NAME_2 = "HC-08";
    public static String DEFAULT_BLUETOOTH_NAME_3 = "巨林仪器";

    /**
     * Joins the three default names with no separator, so the first two alone give "HC-05HC-08".
     */
    public static String bluetoothSign() {
        return DEFAULT_BLUETOOTH_NAME_1 + DEFAULT_BLUETOOTH_NAME_2 + DEFAULT_BLUETOOTH_NAME_3;
    }

    //蓝牙密码
    public static String DEFAULT_BLUETOOTH_PIN = "1234";
    //云盒设备信息 选取的设备信息
    public static String CLOUD_BOX_EQUIPMENT_INFO = "cloud_box_equipment_info";
    //卡片打印设备信息 选取卡片模板
    public static String CARD_PRINT_INFO = "card_print_info";
    //权皮
    public static String QUPI = "T";
    //归零
    public static String SETZERO = "Z";
    public static float DYNAMICAMPLIFICATION = 1;

    /**
     * Each module pairs an int event code with a command string framed by a leading '*' and a
     * trailing '#'. The int code keeps events apart even where two command strings are equal.
     */
    public static int LINKBLUETOOTH_Module_1000 = 1000;//数据显示界面 质量 数据的点击事件
    public static int LINKBLUETOOTH_Module_1001 = 1001;//数据显示界面 稳定皮重 数据的点击事件
    public static String LINKBLUETOOTH_Module_1001_SIGN = "*0.03.0#";//数据显示界面 稳定皮重 数据的点击事件
    public static int LINKBLUETOOTH_Module_1002 = 1002;//数据显示界面 动态皮重 数据的点击事件
    public static String LINKBLUETOOTH_Module_1002_SIGN = "*0.04.0#";//数据显示界面 动态皮重 数据的点击事件


    public static int LINKBLUETOOTH_Module_1004 = 1004;//MD 读取一次电子秤数据
    public static String LINKBLUETOOTH_Module_1004_SIGN = "*0.02.0#";//MD


    public static int LINKBLUETOOTH_Module_1005 = 1005;//数据显示界面 ＜＜功能产生权皮＞＞ 数据的点击事件
    /**
     * This is the same string as LINKBLUETOOTH_Module_1012_SIGN, so the command sent cannot tell
     * these two actions apart. Only the int code can.
     */
    public static String LINKBLUETOOTH_Module_1005_SIGN = "*300800#";//数据显示界面 ＜＜＜＜＜功能产生权皮＞＞ 数据的点击事件

    public static int LINKBLUETOOTH_Module_1006 = 1006;//数据显示界面 ＜＜静纠零＞＞＞ //数据的点击事件
    public static String LINKBLUETOOTH_Module_1006_SIGN = "*0.05.0#";//数据显示界面 ＜＜静纠零＞＞＞ //点击事件

    public static int LINKBLUETOOTH_Module_1007 = 1007;//数据显示界面 ＜＜＜＜＜＜＜删除存储皮重＞ 数据的点击事件
    public static String LINKBLUETOOTH_Module_1007_SIGN = "*0.07.0#";//数据显示界面 ＜＜＜＜＜＜＜删除存储皮重＞ 点击事件

    public static int LINKBLUETOOTH_Module_1008 = 1008;//数据显示界面 ＜＜＜＜＜＜＜存储皮重＞ 数据的点击事件
    public static String LINKBLUETOOTH_Module_1008_SIGN = "*0.06.0#";//数据显示界面 ＜＜＜＜＜＜＜存储皮重＞ 数据的点击事件

    public static int LINKBLUETOOTH_Module_1009 = 1009;//权皮 数据的点击事件
    public static String LINKBLUETOOTH_Module_1009_SIGN = "*1#";//权皮 数据的点击事件

    public static int LINKBLUETOOTH_Module_1010 = 1010;//去皮 数据的点击事件
    public static String LINKBLUETOOTH_Module_1010_SIGN = "*2#";//去皮 数据的点击事件

    public static int LINKBLUETOOTH_Module_1011 = 1011;//置零 数据的点击事件
    public static String LINKBLUETOOTH_Module_1011_SIGN = "*3#";//置零 数据的点击事件

    public static int LINKBLUETOOTH_Module_1012 = 1012;//功能产生动态皮重 数据的点击事件
    public static String LINKBLUETOOTH_Module_1012_SIGN = "*300800#";//功能产生动态皮重 数据的点击事件

    public static int LINKBLUETOOTH_Module_1013 = 1013;//功能取消动态皮重 数据的点击事件
    public static String LINKBLUETOOTH_Module_1013_SIGN = "*400800#";//功能取消动态皮重 数据的点击事件

    public static int LINKBLUETOOTH_Module_1014 = 1014;//读取功能动态皮重 数据的点击事件
    public static String LINKBLUETOOTH_Module_1014_SIGN = "*500800#";//读取功能动态皮重 数据的点击事件

    public static int LINKBLUETOOTH_Module_1015 = 1015;//数据显示界面 ＜＜功能产生临时动态皮重＞临时 数据的点击事件
    public static String LINKBLUETOOTH_Module_1015_SIGN = "*600800#";//数据显示界面 先删除临时 数据的点击事件 再存储皮重 ＜＜功能产生临时动态皮重＞临时

    public static int LINKBLUETOOTH_Module_1016 = 1016;//数据显示界面 ＜＜删除临时动态皮重＞＞ 数据的点击事件
    public static String LINKBLUETOOTH_Module_1016_SIGN = "*700800#";//数据显示界面 ＜＜删除临时动态皮重＞＞ 数据的点击事件

    public static int LINKBLUETOOTH_Module_1017 = 1017;//数据显示界面 ＜＜存储临时动态皮重＞＞ 数据的点击事件
    public static String LINKBLUETOOTH_Module_1017_SIGN = "*800800#";//数据显示界面 ＜＜存储临时动态皮重＞＞ 数据的点击事件

    public static int LINKBLUETOOTH_Module_1018 = 1018;//数据显示界面 称重数据峰值清零
    public static String LINKBLUETOOTH_Module_1018_SIGN = "*0.01.0#";//数据显示界面 称重数据峰值清零


    public static String LINKBLUETOOTH_DEFAULT = "10000";//显示称重数据初始值
    /**
     * These codes step by 1000 from 2001 to 15001 and stay clear of the 1000 to 1018 range above.
     * New codes must avoid both ranges.
     */
    public static int LINKBLUETOOTH_Module_2001 = 2001;//数据显示界面 个体 数据的点击事件  function_PG_gt
    public static int LINKBLUETOOTH_Module_3001 = 3001;//数据显示界面 牛算牛 数据的点击事件  function_PG_nsn
    public static int LINKBLUETOOTH_Module_4001 = 4001;//数据显示界面 单体料 数据的点击事件 function_PG_th
    public static int LINKBLUETOOTH_Module_5001 = 5001;//数据显示界面 单盒数备注 数据的点击事件
    public static int LINKBLUETOOTH_Module_6001 = 6001;//数据显示界面 四舍五入 数据的点击事件   function_PG_sswr
    public static int LINKBLUETOOTH_Module_7001 = 7001;//数据显示界面 机台 数据的点击事件  function_PG_jt
    public static int LINKBLUETOOTH_Module_8001 = 8001;//数据显示界面 静动纠零 数据的点击事件
    public static int LINKBLUETOOTH_Module_9001 = 9001;//数据显示界面 称重数据峰值清零 数据的点击事件
    public static int LINKBLUETOOTH_Module_10001 = 10001;//数据显示界面 蓝牙搜索 数据的点击事件 连接蓝牙
    public static int LINKBLUETOOTH_Module_11001 = 11001;//数据显示界面 焦点 数据的点击事件
    public static int LINKBLUETOOTH_Module_12001 = 12001;//数据显示界面 单片料 数据的点击事件
    public static int LINKBLUETOOTH_Module_13001 = 13001;//数据显示界面 盒数备注 数据的点击事件
    public static int LINKBLUETOOTH_Module_14001 = 14001;//数据显示界面 单片重 数据的点击事件
    public static int LINKBLUETOOTH_Module_15001 = 15001;//数据显示界面 泵 数据的点击事件

    /**
     * Bond-state codes are Strings, unlike the int module codes, so they must be compared with
     * equals rather than ==.
     */
    public static String LINKBLUETOOTH_BONDSTATE_10081 = "10081";//蓝牙已经被绑定的开发板
    public static String LINKBLUETOOTH_BONDSTATE_10082 = "10082";//蓝牙没有被搜到
    public static String LINKBLUETOOTH_BONDSTATE_10083 = "10083";//蓝牙正在被连接

    public static String FILE_NAME = "BLUETOOTHSCALE";
    public static String WEIGHT_INFO = "/weight_info.txt";
    /**
     * Built once, when the class is first loaded. It ends with '/', while WEIGHT_INFO starts with
     * one, so joining the two gives a double slash.
     */
    public static String SAVE_BLUETOOTH_WEIGHT_INFO_PATH = Environment.getExternalStorageDirectory() + "/SKR_INFO/";

    //使用接口时的口令判定,common 0 成功  其他异常代码
    public static String SUCCESS_STATUS = "0";
    public static String FAIL_STATUS = "1";
}

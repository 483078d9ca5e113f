/*
 * Response model for one printer's parameters: data holds its Name plus three groups,
 * Capabilities, DevMode and DeviceContext. Gson matches fields by exact name, so the capitalised
 * field names are the JSON keys, and Copies is filled from "Copies", not "copies". DevModeBean and
 * DeviceContextBean are declared inside CapabilitiesBean but are stored directly on
 * PrintParameter, so all three arrive as sibling keys under data.
 */
package com.torvoza.New.api;

import java.io.Serializable;

public class PrintParameterBean extends BaseBean implements Serializable {

    /**
     * data is public, has no accessor and no initial value, so it is null when the reply lacks it.
     */
    public PrintParameter data;

    public class PrintParameter implements Serializable {

        private CapabilitiesBean Capabilities;
        private CapabilitiesBean.DevModeBean DevMode;
        private CapabilitiesBean.DeviceContextBean DeviceContext;
        private String Name;

        public CapabilitiesBean getCapabilities() {
            return Capabilities;
        }

        public void setCapabilities(CapabilitiesBean Capabilities) {
            this.Capabilities = Capabilities;
        }

        public CapabilitiesBean.DevModeBean getDevMode() {
            return DevMode;
        }

        public void setDevMode(CapabilitiesBean.DevModeBean DevMode) {
            this.DevMode = DevMode;
        }

        public CapabilitiesBean.DeviceContextBean getDeviceContext() {
            return DeviceContext;
        }

        public void setDeviceContext(CapabilitiesBean.DeviceContextBean DeviceContext) {
            this.DeviceContext = DeviceContext;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public class CapabilitiesBean implements Serializable {
            /**
             * These Object fields keep the JSON shape in Gson's generic types: a list becomes a
             * List, an object a Map and a number a Double. Only Copies is typed, as an int.
             */
            private Object Bins;
            private Object Color;
            private int Copies;
            private Object Duplex;
            private Object MediaTypes;
            private Object Orientation;
            private Object Papers;

            public Object getBins() {
                return Bins;
            }

            public void setBins(Object Bins) {
                this.Bins = Bins;
            }

            public Object getColor() {
                return Color;
            }

            public void setColor(Object Color) {
                this.Color = Color;
            }

            public int getCopies() {
                return Copies;
            }

            public void setCopies(int Copies) {
                this.Copies = Copies;
            }

            public Object getDuplex() {
                return Duplex;
            }

            public void setDuplex(Object Duplex) {
                this.Duplex = Duplex;
            }

            public Object getMediaTypes() {
                return MediaTypes;
            }

            public void setMediaTypes(Object MediaTypes) {
                this.MediaTypes = MediaTypes;
            }

            public Object getOrientation() {
                return Orientation;
            }

            public void setOrientation(Object Orientation) {
                this.Orientation = Orientation;
            }

            public Object getPapers() {
                return Papers;
            }

            public void setPapers(Object Papers) {
                this.Papers = Papers;
            }

            /**
             * These three getters return fixed strings and read no field, so they give the same
             * text for every printer. Gson works from fields, not getters, so this text never
             * enters parsed or serialised JSON.
             */
            public String getAlignment() {
                return "{\u5de6\u4e0a=z1,\u5de6\u4e2d=z2,\u5de6\u4e0b=z3,\u4e2d\u4e0a=z4,\u4e2d=z5,\u4e2d\u4e0b=z6,\u53f3\u4e0a=z7,\u53f3\u4e2d=z8,\u53f3\u4e0b=z9}";
            }

            public String getAutoZoom() {
                return "{\u81ea\u9002\u5e94=4,\u539f\u56fe\u6253\u5370=0,\u5bbd\u5ea6\u4f18\u5148(\u8d85\u51fa\u65f6\u88c1\u526a\u9ad8\u5ea6)=1,\u9ad8\u5ea6\u4f18\u5148(\u8d85\u51fa\u65f6\u88c1\u526a\u5bbd\u5ea6)=2,\u62c9\u4f38\u5168\u56fe=3,\u81ea\u5b9a\u4e49=xx%}";
            }

            public String getPrintQuality() {
                return "{\u9ed8\u8ba4\uff08\u4f4e\uff09=-2,\u9ad8=-4,\u4e2d=-3,\u4f4e=-2}";
            }

            public class DeviceContextBean implements Serializable {

                /**
                 * Fields are filled from keys with the same names, and those without accessors are
                 * reachable only through the bean itself. An absent key leaves 0.
                 */
                private int BitsPixel;
                private int HorzRes;
                private int HorzSize;
                private int LogPixelsX;
                private int LogPixelsY;
                private int NumColors;
                private int PhysicalHeight;
                private int PhysicalOffsetX;
                private int PhysicalOffsetY;
                private int PhysicalWidth;
                private int VertRes;
                private int VertSize;
            }

            public class DevModeBean implements Serializable {

                private int BitsPerPel;
                private int Collate;
                private int Color;
                private int Copies;
                private int DefaultSource;
                /**
                 * DisplayFixedOutput is the only long here. A value beyond int range in any of the
                 * int fields makes Gson's parse fail rather than wrap.
                 */
                private long DisplayFixedOutput;
                private int DisplayFlags;
                private int DisplayFrequency;
                private int DisplayOrientation;
                private int DriverExtra;
                private int DriverVersion;
                private int Duplex;
                private int Fields;
                private int ICMIntent;
                private int ICMMethod;
                private int LogPixels;
                private int MediaType;
                private int Nup;
                private int Orientation;
                private int PanningHeight;
                private int PanningWidth;
                private int PaperLength;
                private int PaperSize;
                private int PaperWidth;
                private int PelsHeight;
                private int PelsWidth;
                private int Position_x;
                private int Position_y;
                private int PrintQuality;
                private int Reserved1;
                private int Reserved2;
                private int Scale;
                private int Size;
                private int SpecVersion;
                private int TTOption;
                private int YResolution;
            }
        }
    }
}

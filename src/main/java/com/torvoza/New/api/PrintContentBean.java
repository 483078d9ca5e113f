/*
 * Response model whose data carries the task_id of a print job, and data stays null when the reply
 * has no data key.
 */
package com.torvoza.New.api;

public class PrintContentBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public class DataBean {

        private String task_id;

        public String getTask_id() {
            return task_id;
        }

    }
}

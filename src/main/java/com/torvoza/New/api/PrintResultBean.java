/*
 * Response model for a print task's outcome: data gives task_state as a String, while the done
 * time and result are Objects that take whatever JSON type arrives. Unlike the other response
 * classes here, it does not extend BaseBean.
 */
package com.torvoza.New.api;

import java.io.Serializable;

public class PrintResultBean {

    public PrintResult data;

    public class PrintResult implements Serializable {

        private String task_state;

        public String getTask_state() {
            return task_state;
        }

        public void setTask_state(String task_state) {
            this.task_state = task_state;
        }

        public Object getTask_done_time() {
            return task_done_time;
        }

        public void setTask_done_time(Object task_done_time) {
            this.task_done_time = task_done_time;
        }

        public Object getTask_result() {
            return task_result;
        }

        public void setTask_result(Object task_result) {
            this.task_result = task_result;
        }

        private Object task_done_time;
        private Object task_result;
    }
}

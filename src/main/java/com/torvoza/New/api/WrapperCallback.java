/*
 * Turns Retrofit callbacks into three outcomes that subclasses implement. onSuccess gets the
 * parsed body, onFailed gets the server message for a body whose code is not 200, and onHttpFailed
 * gets a localized message for HTTP or transport errors. onResponse sorts by HTTP status, and only
 * a 200 goes on to checkResponse, which requires the body to be a BaseBean. onFailure maps
 * exception types to string resources. Messages are looked up through MainApplication.context,
 * which must be set before any callback fires.
 */
package com.torvoza.New.api;

import android.content.Context;
import android.util.Log;

import com.torvoza.New.MainApplication;
import com.torvoza.btprinter.R;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.zip.DataFormatException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class WrapperCallback<T> implements Callback<T> {
  @Override
  //收到响应之后,按HTTP状态码处理
  public void onResponse(Call<T> call, Response<T> response) {
    showLog(response);
    // Any status other than 404, 408, 500 and 200 (for example 401, 302 or 204) falls through to
    // the final else.
    if (response.code() == 404) {
      onHttpFailed(getContext().getString(R.string.api_error));
      Log.e("TAG", "请求错误");
    } else if (response.code() == 408) {
      Log.e("TAG", "请求超时");
      onHttpFailed(getContext().getString(R.string.api_timeout));
    } else if (response.code() == 500) {
      Log.e("TAG", "服务器错误");
      onHttpFailed(getContext().getString(R.string.api_server));
    } else if (response.code() == 200) {
      // A 200 status alone is not success; the outcome depends on the body's own code field.
      checkResponse(response);
    } else {
      // Only the unexpected status is logged; the user-facing message is the generic one.
      Log.e("ExceptionCode", response.code() + "");
      onHttpFailed(getContext().getString(R.string.api_unknow));
    }
  }

  //当请求失败之后错误处理
  @Override
  public void onFailure(Call<T> call, Throwable t) {
    //打印出相关的错误信息
    if (t.getMessage() != null) {
      Log.e("Exception", t.getMessage());
    }
    //如果是链接错误
    if (t instanceof UnknownHostException) {
      // The checks are exclusive, so only the first matching type decides the message.
      onHttpFailed(getContext().getString(R.string.api_connet));
      //如果是请求格式上的错误
    } else if (t instanceof DataFormatException) {
      onHttpFailed(getContext().getString(R.string.api_error));
      //如果是数字转换异常
    } else if (t instanceof NumberFormatException) {
      // NumberFormatException, IllegalStateException, MalformedJsonException and
      // JsonSyntaxException all map to the same parse message.
      onHttpFailed(getContext().getString(R.string.api_parse));
      //如果数据非法
    } else if (t instanceof IllegalStateException) {
      onHttpFailed(getContext().getString(R.string.api_parse));
      //如果数据格式错误
    } else if (t instanceof MalformedJsonException) {
      onHttpFailed(getContext().getString(R.string.api_parse));
      //如果Json转换异常
    } else if (t instanceof JsonSyntaxException) {
      onHttpFailed(getContext().getString(R.string.api_parse));
      //如果处理超时
    } else if (t instanceof SocketTimeoutException) {
      onHttpFailed(getContext().getString(R.string.api_timeout));
    } else {
      //其他的错误
      onHttpFailed(getContext().getString(R.string.api_unknow));
    }
  }

  //检测返回的信息,进行BaseBean检测
  private void checkResponse(Response<T> response) {
    T data = response.body();
    // A null body fails instanceof, so an empty 200 response is reported through onHttpFailed as a
    // parse error and never reaches onSuccess.
    if (data instanceof BaseBean) {
      BaseBean base = (BaseBean) data;
      // Only a body code of exactly 200 counts as success.
      if (base.code == 200) {
        onSuccess(data, response);
      } else if (base.code == 400) {
        // A 400 and any other non-200 body code behave the same: the server's msg is passed to
        // onFailed, even if it is null.
        onFailed(base.msg);
      } else {
        onFailed(base.msg);
      }
    } else {
      onHttpFailed(getContext().getString(R.string.api_parse));
    }
  }

  /**
   * Public and non-final, so a subclass can override it to supply another context.
   */
  public Context getContext() {
    return MainApplication.context;
  }

  //后台成功
  public abstract void onSuccess(T bean, Response<T> response);

  //网络或HTTP错误
  public abstract void onHttpFailed(String msg);

  //后台返回失败
  public abstract void onFailed(String msg);

  private void showLog(Response<T> response) {
  }
}

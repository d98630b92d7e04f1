/*
 * Unchecked exception carrying a server error code alongside its message.
 */
package cn.v6.garnetro.v6library.network;

/**
 * 自定义异常类
 */
public class ServerException extends RuntimeException{
    /**
     * 错误标识
     */
    private String errorCode;

    /**
     * errorMsg becomes getMessage(). BaseObserver passes both the code and the message to
     * onServerError.
     */
    public ServerException(String errorCode, String errorMsg){
        super(errorMsg) ;
        this.errorCode = errorCode;
    }



    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}

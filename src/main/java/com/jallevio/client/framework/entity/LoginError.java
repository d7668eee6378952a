/*
 * Mutable holder for an integer error code and current page, both public and zero by default, with
 * plain getters and setters.
 */
package com.jallevio.client.framework.entity;

public class LoginError
{
    public int errorCode;
    
    public int currentPage;
    
    public int getCurrentPage()
    {
        return currentPage;
    }
    
    public int getErrorCode()
    {
        return errorCode;
    }
    
    public void setCurrentPage(int currentPage)
    {
        this.currentPage = currentPage;
    }
    
    public void setErrorCode(int errorCode)
    {
        this.errorCode = errorCode;
    }
}

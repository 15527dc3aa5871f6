package com.lorrerix.common.service.model;

/**
 * MVC架构中的，Model层
 */

public class BaseModel {
}

/*
 * Starts the Spring Boot service; scanning all of cn.obmetia also picks up the mappers under
 * cn.obmetia.data.
 */
package cn.obmetia.idsse.dsds;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 航次与数据样品集搜索服务的启动类
 */
@SpringBootApplication(scanBasePackages = "cn.obmetia")
public class DSDSApplication {

	public static void main(String[] args) {
		SpringApplication.run(DSDSApplication.class, args);
	}
}

#!/usr/bin/env bash
# Makes the app server stand-in's self-signed TLS certificate (run by Maven at generate-resources):
# target/appserver.p12 holds its key, target/truststore.p12 the certificate that the app trusts
# (the JVM trust-store setting in surefire's argLine points at it).
set -euo pipefail
cd "$(dirname "$0")/../target"
[ -f truststore.p12 ] && exit 0
keytool -genkeypair -alias appserver -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
  -ext SAN=dns:localhost,dns:app.invoicing.example,dns:qr.service.example,dns:maps.googleapis.com,ip:127.0.0.1 -keystore appserver.p12 -storetype PKCS12 -storepass changeit
keytool -exportcert -alias appserver -keystore appserver.p12 -storepass changeit -file appserver.cer
keytool -importcert -noprompt -alias appserver -file appserver.cer -keystore truststore.p12 -storetype PKCS12 -storepass changeit

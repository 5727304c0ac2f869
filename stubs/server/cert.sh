#!/usr/bin/env bash
# Makes, once, the backend stand-in's TLS certificate for every host in stubs/server/hosts and a
# trust store holding it (target/server), which the test JVM trusts through javax.net.ssl.trustStore.
set -euo pipefail
cd "$(dirname "$0")/../.."
D=target/server
[ -f $D/trust.jks ] && exit 0
mkdir -p $D
san=$(awk '!/^#/ {for (i = 2; i <= NF; i++) printf "DNS:%s,", $i}' stubs/server/hosts | sed 's/,$//')
openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj /CN=shopapp.example \
  -addext "subjectAltName=$san" -keyout $D/key.pem -out $D/cert.pem 2>/dev/null
keytool -importcert -noprompt -alias backend -file $D/cert.pem -keystore $D/trust.jks -storepass changeit >/dev/null
